/*
 * Holds key strings for JSON payload fields and the Authorization header; SOURCE retention drops
 * the annotation after compilation, leaving only the constants.
 */
package com.zenbemex.syrax.utils

/**
 * Constants used as JSON keys
 */
@Retention(AnnotationRetention.SOURCE)
annotation class JsonConstants {
    companion object {
        const val AUTHORIZATION = "Authorization"
        const val TO = "to"
        const val DATA = "data"
        const val TITULO = "titulo"
        const val CONTENIDO = "contenido"
        const val DESTINO = "destino"
        /**
         * The value is "usuarioId", so the key sent differs from the constant's name.
         */
        const val CLIENTE_ID = "usuarioId"
        const val TIPO_NOTIFICACION_ID = "tipoNotificacionId"
        const val ORDEN_ID = "ordenId"
        const val PAGO_ID = "pagoId"
        const val SUCCESS = "success"
        const val FAILURE = "failure"
        const val TOKEN = "token"
        const val ESTADO_ID = "estadoId"
    }
}
