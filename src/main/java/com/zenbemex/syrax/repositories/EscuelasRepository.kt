/*
 * Spring Data CRUD repository for Escuela keyed by Int, with a derived query listing schools by
 * institucionId.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Escuela
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface EscuelasRepository : CrudRepository<Escuela, Int> {
    fun findAllByInstitucionId(institucionId: Int) : List<Escuela>
}
