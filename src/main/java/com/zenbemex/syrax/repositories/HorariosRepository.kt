/*
 * CRUD access to Horario entities by Int key, plus a query derived from the method name that lists
 * the rows with a given cursoId.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Horario
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface HorariosRepository:CrudRepository<Horario,Int>{
    fun findAllByCursoId(cursoId:Int): List<Horario>
}
