/*
 * Spring service for Producto entities with Int ids; its operations are inherited from
 * GenericServiceImpl and run on ProductosRepository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Producto
import com.zenbemex.syrax.repositories.ProductosRepository
import com.zenbemex.syrax.services.api.ProductoServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class ProductoServiceImpl : GenericServiceImpl<Producto, Int>(), ProductoServiceAPI {

    /**
     * Spring fills this lateinit field, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var repository: ProductosRepository

    override fun getDao(): CrudRepository<Producto, Int> = repository
}
