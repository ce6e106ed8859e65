/*
 * CRUD access to InscripcionTaller entities by Int key. findAllByInscripcionId lists every row for
 * one inscripcionId, or an empty list when none match.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.InscripcionTaller
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface InscripcionesTalleresRepository:CrudRepository<InscripcionTaller,Int>{
    fun findAllByInscripcionId(inscripcionId:Int): List<InscripcionTaller>
}
