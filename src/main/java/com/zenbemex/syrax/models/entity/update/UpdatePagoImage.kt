/*
 * Pairs an Int with a String, and equality and hashCode use both fields.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdatePagoImage(
    val pagoId: Int,
    val imagenUrl: String,
)
