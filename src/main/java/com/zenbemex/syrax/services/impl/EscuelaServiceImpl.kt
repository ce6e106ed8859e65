/*
 * Spring service bean for Escuela with Int ids, made of GenericServiceImpl plus the repository it
 * returns from getDao.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Escuela
import com.zenbemex.syrax.repositories.EscuelasRepository
import com.zenbemex.syrax.services.api.EscuelaServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class EscuelaServiceImpl : GenericServiceImpl<Escuela, Int>(), EscuelaServiceAPI {

    /**
     * Spring fills this lateinit field after construction, so reading it sooner throws.
     */
    @Autowired
    private lateinit var repository: EscuelasRepository

    override fun getDao(): CrudRepository<Escuela, Int> = repository
}
