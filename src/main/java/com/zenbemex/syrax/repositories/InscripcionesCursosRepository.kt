/*
 * CRUD access to InscripcionCurso entities by Int key. findAllByInscripcionId returns every row
 * for one inscripcionId, or an empty list when none match.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.InscripcionCurso
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface InscripcionesCursosRepository: CrudRepository<InscripcionCurso,Int>{
    fun findAllByInscripcionId(inscripcionId:Int): List<InscripcionCurso>
}
