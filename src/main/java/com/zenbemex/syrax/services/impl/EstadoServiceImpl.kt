/*
 * Service for Estado keyed by Int. The class only names EstadosRepository as storage for the
 * inherited operations.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Estado
import com.zenbemex.syrax.repositories.EstadosRepository
import com.zenbemex.syrax.services.api.EstadoServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class EstadoServiceImpl : GenericServiceImpl<Estado, Int>(), EstadoServiceAPI {

    @Autowired
    private lateinit var repository: EstadosRepository

    /**
     * Compiles only while EstadosRepository extends CrudRepository<Estado, Int> with these exact
     * type arguments.
     */
    override fun getDao(): CrudRepository<Estado, Int> = repository
}
