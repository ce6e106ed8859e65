/*
 * Holds an immutable id and text, and copy() builds changed instances without altering the
 * original.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateSegmento(
    val segmentoId: Int,
    val segmento: String
)
