/*
 * CRUD access to Pago entities by Int key, plus a derived query that lists the rows for one
 * ordenId.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Pago
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface PagosRepository: CrudRepository<Pago,Int>{
    fun findAllByOrdenId(ordenId:Int): List<Pago>
}
