/*
 * CRUD access to NumeroPago entities by Int key, plus a derived query that lists the rows for one
 * cursoId.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.NumeroPago
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface NumeroPagosRepository: CrudRepository<NumeroPago,Int>
{
    fun findAllByCursoId(cursoId:Int) : List<NumeroPago>
}
