/*
 * Source-retained IntDef annotation that limits annotated Int values to five companion constants,
 * 0 to 4.
 */
package com.zenbemex.syrax.utils

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * A constant added to the companion must also be listed here, or Lint rejects it where the
 * annotation applies.
 */
@IntDef(TipoClienteDef.DEFAULT, TipoClienteDef.REGISTRADO, TipoClienteDef.ASPIRANTE, TipoClienteDef.ALUMNO, TipoClienteDef.GRADUADO)
@Retention(AnnotationRetention.SOURCE)
annotation class TipoClienteDef {

    companion object {
        const val DEFAULT = 0
        const val REGISTRADO = 1
        const val ASPIRANTE = 2
        const val ALUMNO = 3
        const val GRADUADO = 4
    }
}
