/*
 * Limits annotated Int values to six status codes, 0 through 5. Android lint checks this, and
 * SOURCE retention keeps the annotation out of compiled classes.
 */
package com.zenbemex.syrax.utils

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    EstadoDef.DEFAULT,
    EstadoDef.PENDIENTE,
    EstadoDef.REVISION,
    EstadoDef.PARCIAL,
    EstadoDef.CANCELADO,
    EstadoDef.COMPLETADO
)
annotation class EstadoDef {

    companion object {
        const val DEFAULT = 0
        const val PENDIENTE = 1
        const val REVISION = 2
        const val PARCIAL = 3
        const val CANCELADO = 4
        const val COMPLETADO = 5
    }
}
