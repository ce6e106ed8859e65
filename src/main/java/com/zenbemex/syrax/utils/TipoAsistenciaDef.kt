/*
 * Source-retained IntDef annotation that limits annotated Int values to its five companion
 * constants, 0 to 4; Lint flags other literals, but nothing is checked at runtime.
 */
package com.zenbemex.syrax.utils

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(TipoAsistenciaDef.DEFAULT, TipoAsistenciaDef.ASISTENCIA, TipoAsistenciaDef.FALTA, TipoAsistenciaDef.JUSTIFICADA, TipoAsistenciaDef.SIN_REGISTRAR)
@Retention(AnnotationRetention.SOURCE)
annotation class TipoAsistenciaDef {

    companion object {
        const val DEFAULT = 0
        const val ASISTENCIA = 1
        const val FALTA = 2
        const val JUSTIFICADA = 3
        const val SIN_REGISTRAR = 4
    }
}
