/*
 * Pairs a notification type id with a payment id as one immutable value.
 */
package com.zenbemex.syrax.models.body

data class NotificacionPagoBody(
    val tipoNotificacionId: Int,
    val pagoId: Int
)
