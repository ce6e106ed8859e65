/*
 * Links an order id and a payment id with a non-null comprobante string.
 */
package com.zenbemex.syrax.models.body

data class RegistroPagoBody(
    val ordenId: Int,
    val pagoId: Int,
    val comprobante: String
)
