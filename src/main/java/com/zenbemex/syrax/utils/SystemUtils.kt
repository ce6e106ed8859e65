/*
 * Holds one compile-time Boolean flag, IS_RELEASE, whose value is false.
 */
package com.zenbemex.syrax.utils

object SystemUtils{
    const val IS_RELEASE = false
}
