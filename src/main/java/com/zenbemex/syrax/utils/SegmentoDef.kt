/*
 * Integer codes 0 to 2, DEFAULT being 0; held by a source-only annotation.
 */
package com.zenbemex.syrax.utils

@Retention(AnnotationRetention.SOURCE)
annotation class SegmentoDef {
    companion object{
        const val DEFAULT = 0
        const val PUBLICO_GENERAL = 1
        const val COMUNIDAD_CI = 2
    }
}
