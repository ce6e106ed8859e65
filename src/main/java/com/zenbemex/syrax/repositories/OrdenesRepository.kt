/*
 * CRUD access to Orden entities. findByOrdenId returns the rows that match one ordenId as a list,
 * which is empty when none match.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Orden
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface OrdenesRepository: CrudRepository<Orden,Int>
{
    fun findByOrdenId(ordenId: Int): List<Orden>
}
