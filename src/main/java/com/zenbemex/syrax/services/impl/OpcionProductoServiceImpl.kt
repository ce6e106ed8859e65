/*
 * Spring service for OpcionProducto entities with Int ids; its operations are inherited from
 * GenericServiceImpl and run on the repository below.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.OpcionProducto
import com.zenbemex.syrax.repositories.OpcionesProductoRepository
import com.zenbemex.syrax.services.api.OpcionProductoServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class OpcionProductoServiceImpl : GenericServiceImpl<OpcionProducto, Int>(), OpcionProductoServiceAPI {

    @Autowired
    private lateinit var repository: OpcionesProductoRepository

    /**
     * Gives the generic base class this CrudRepository; it reads the lateinit field, so it fails
     * if called before Spring injects it.
     */
    override fun getDao(): CrudRepository<OpcionProducto, Int> = repository
}
