/*
 * Holds inscripcion and institucion ids; areaId, carreraId, escuelaId and modalidadId may be null,
 * but otro must be a string.
 */
package com.zenbemex.syrax.models.body

data class RegistroDatosAcademicosBody(
    val inscripcionId: Int,
    val institucionId: Int,
    val areaId: Int?,
    val carreraId: Int?,
    val escuelaId: Int?,
    val modalidadId: Int?,
    val otro: String,
)
