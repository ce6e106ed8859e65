/*
 * Immutable triple of Int ids linking carreraId, escuelaId and modalidadId.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateCarreraEscuela(
    val carreraId: Int,
    val escuelaId: Int,
    val modalidadId: Int
)
