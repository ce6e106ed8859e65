/*
 * Immutable pair of an Int estadoId and a String estado.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateEstado(
    val estadoId : Int,
    val estado : String
)
