/*
 * Bundles nine required read-only values, and structural equality and hashCode cover every field.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdatePago(
    val pagoId: Int,
    val pago: Double,
    val fechaPago: Long,
    val fechaLimite: Long,
    val referencia: String,
    val comprobante: String,
    val ordenId: Int,
    val metodoPagoId: Int,
    val estadoId: Int
)
