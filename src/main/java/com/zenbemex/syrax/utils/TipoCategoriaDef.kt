/*
 * Source-retained IntDef annotation: Lint accepts only its three companion constants, 0 to 2,
 * wherever an annotated Int is assigned or passed.
 */
package com.zenbemex.syrax.utils

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(TipoCategoriaDef.DEFAULT, TipoCategoriaDef.PREGUNTAS_FRECUENTES, TipoCategoriaDef.BLOGS)
@Retention(AnnotationRetention.SOURCE)
annotation class TipoCategoriaDef {

    companion object {
        const val DEFAULT = 0
        const val PREGUNTAS_FRECUENTES = 1
        const val BLOGS = 2
    }
}
