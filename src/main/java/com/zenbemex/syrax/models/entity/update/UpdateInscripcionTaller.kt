/*
 * Links an inscripcionId with a tallerId under its own inscripcionTallerId, immutably.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateInscripcionTaller(
    val inscripcionTallerId: Int,
    val inscripcionId: Int,
    val tallerId: Int
)
