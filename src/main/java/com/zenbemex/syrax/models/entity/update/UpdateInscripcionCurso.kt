/*
 * Bundles several ids, an otro string and a seleccionado flag into one immutable value.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateInscripcionCurso(
    val inscripcionCursoId: Int,
    val inscripcionId: Int,
    val institucionId: Int,
    val areaId: Int?,
    val carreraId: Int?,
    val escuelaId: Int?,
    val modalidadId: Int?,
    val otro: String,
    val seleccionado: Boolean
)
