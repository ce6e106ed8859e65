/*
 * Source-retained IntDef annotation that lets Lint accept only its four companion constants, 0 to
 * 3, for annotated Int values; there is no runtime check.
 */
package com.zenbemex.syrax.utils

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(TipoCodigoDef.DEFAULT, TipoCodigoDef.INICIO_SESION, TipoCodigoDef.REGISTRO, TipoCodigoDef.RECUPERACION_PASSWORD)
@Retention(AnnotationRetention.SOURCE)
annotation class TipoCodigoDef {

    companion object {
        const val DEFAULT = 0
        const val INICIO_SESION = 1
        const val REGISTRO = 2
        const val RECUPERACION_PASSWORD = 3
    }
}
