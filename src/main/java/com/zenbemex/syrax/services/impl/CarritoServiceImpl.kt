/*
 * Carrito service bean keyed by Int, inheriting all behaviour from GenericServiceImpl and feeding
 * it CarritoRepository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Carrito
import com.zenbemex.syrax.repositories.CarritoRepository
import com.zenbemex.syrax.services.api.CarritoServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class CarritoServiceImpl : GenericServiceImpl<Carrito, Int>(), CarritoServiceAPI {

    @Autowired
    private lateinit var repository: CarritoRepository

    /**
     * Every inherited call reads the field here, so it fails with
     * UninitializedPropertyAccessException if injection has not run.
     */
    override fun getDao(): CrudRepository<Carrito, Int> = repository
}
