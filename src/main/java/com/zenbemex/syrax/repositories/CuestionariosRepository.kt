/*
 * Stores Cuestionario entities through Spring Data; the derived query lists those matching both an
 * inscripcion id and a version number, or an empty list when none match.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Cuestionario
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface CuestionariosRepository: CrudRepository<Cuestionario, Int>{
    fun findAllByInscripcionIdAndVersion(inscripcionId: Int, version: Int):List<Cuestionario>
}
