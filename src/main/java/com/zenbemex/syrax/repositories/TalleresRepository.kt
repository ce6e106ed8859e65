/*
 * CRUD access to Taller entities by Int key, plus a derived query that lists the rows for one
 * cursoId.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Taller
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface TalleresRepository:CrudRepository<Taller,Int>{
    fun findAllByCursoId(cursoId:Int): List<Taller>
}
