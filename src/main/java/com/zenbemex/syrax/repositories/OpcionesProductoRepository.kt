/*
 * CRUD access to OpcionProducto entities by Int key. Both derived queries filter by productoId,
 * and the second also requires segmentoId, so its result is a subset of the first.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.OpcionProducto
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface OpcionesProductoRepository: CrudRepository<OpcionProducto,Int>
{
    fun findAllByProductoId(productoId: Int): List<OpcionProducto>
    fun findAllByProductoIdAndSegmentoId(productoId: Int,segmentoId: Int): List<OpcionProducto>
}
