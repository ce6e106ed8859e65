/*
 * Pairs a generacionId with its generacion text as one immutable value.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateGeneracion(
    val generacionId: Int,
    val generacion: String
)
