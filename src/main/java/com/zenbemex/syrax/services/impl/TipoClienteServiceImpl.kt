/*
 * Spring service for TipoCliente entities with Int ids; its operations come from
 * GenericServiceImpl and run on TiposClienteRepository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.TipoCliente
import com.zenbemex.syrax.repositories.TiposClienteRepository
import com.zenbemex.syrax.services.api.TipoClienteServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class TipoClienteServiceImpl : GenericServiceImpl<TipoCliente, Int>(), TipoClienteServiceAPI {

    @Autowired
    private lateinit var repository: TiposClienteRepository

    /**
     * The generic base class obtains its CrudRepository here; it reads the lateinit field, so it
     * needs injection first.
     */
    override fun getDao(): CrudRepository<TipoCliente, Int> = repository
}
