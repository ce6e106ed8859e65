/*
 * Integer codes 0 to 3, DEFAULT being 0; the annotation exists in source only.
 */
package com.zenbemex.syrax.utils

@Retention(AnnotationRetention.SOURCE)
annotation class ProgramaDef{
    companion object{
        const val DEFAULT = 0
        const val NIVEL_MEDIO_SUPERIOR = 1
        const val NIVEL_SUPERIOR = 2
        const val TALLERES = 3
    }
}
