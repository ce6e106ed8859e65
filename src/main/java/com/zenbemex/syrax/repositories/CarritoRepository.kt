/*
 * Stores Carrito entities through Spring Data; findAllByOrdenId lists every Carrito of one order,
 * or an empty list when none match.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Carrito
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface CarritoRepository: CrudRepository<Carrito, Int>{
    fun findAllByOrdenId(ordenId: Int):List<Carrito>
}
