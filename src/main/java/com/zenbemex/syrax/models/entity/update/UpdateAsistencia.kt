/*
 * Immutable pair of Int ids; generated equality compares both fields.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateAsistencia(
    val asistenciaId: Int,
    val tipoAsistenciaId: Int
)
