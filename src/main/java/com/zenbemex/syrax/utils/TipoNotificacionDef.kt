/*
 * Source-retained IntDef annotation whose eleven companion constants, 0 to 10, are the Int values
 * Lint accepts where it is applied. Because retention is SOURCE, values that arrive at runtime are
 * not checked by it.
 */
package com.zenbemex.syrax.utils

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(TipoNotificacionDef.DEFAULT, TipoNotificacionDef.PAGO_PENDIENTE, TipoNotificacionDef.PAGO_REVISION, TipoNotificacionDef.PAGO_RECHAZADO, TipoNotificacionDef.PAGO_COMPLETADO, TipoNotificacionDef.INSCRIPCION_CURSO, TipoNotificacionDef.INSCRIPCION_TALLER, TipoNotificacionDef.REGISTRO_USUARIO, TipoNotificacionDef.ORDEN_PARCIAL, TipoNotificacionDef.ORDEN_CANCELADA, TipoNotificacionDef.ORDEN_COMPLETADA)
@Retention(AnnotationRetention.SOURCE)
annotation class TipoNotificacionDef {

    companion object {
        const val DEFAULT = 0
        /**
         * Constants that share a prefix take consecutive values: PAGO_ 1 to 4, INSCRIPCION_ 5 and
         * 6, ORDEN_ 8 to 10.
         */
        const val PAGO_PENDIENTE = 1
        const val PAGO_REVISION = 2
        const val PAGO_RECHAZADO = 3
        const val PAGO_COMPLETADO = 4
        const val INSCRIPCION_CURSO = 5
        const val INSCRIPCION_TALLER = 6
        const val REGISTRO_USUARIO = 7
        const val ORDEN_PARCIAL = 8
        const val ORDEN_CANCELADA = 9
        const val ORDEN_COMPLETADA = 10
    }
}
