/*
 * Pairs two Int ids, tipoNotificacionId and ordenId, in one immutable value.
 */
package com.zenbemex.syrax.models.body

data class NotificacionOrdenBody(val tipoNotificacionId: Int, val ordenId: Int)
