/*
 * Spring service for Banco entities keyed by Int. All work is inherited, and getDao points it at
 * BancosRepository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Banco
import com.zenbemex.syrax.repositories.BancosRepository
import com.zenbemex.syrax.services.api.BancoServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class BancoServiceImpl : GenericServiceImpl<Banco, Int>(), BancoServiceAPI {

    @Autowired
    private lateinit var repository: BancosRepository

    /**
     * Every inherited operation goes through this, so swapping the repository changes where Banco
     * data lives.
     */
    override fun getDao(): CrudRepository<Banco, Int> = repository
}
