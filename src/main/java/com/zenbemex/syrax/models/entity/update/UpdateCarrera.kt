/*
 * Immutable value holding carreraId and carrera, with generated copy and equals.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateCarrera(
    val carreraId: Int,
    val carrera: String
)
