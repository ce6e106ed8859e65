/*
 * Wraps a single non-null email address string as an immutable value.
 */
package com.zenbemex.syrax.models.body

data class RecuperacionPasswordBody(
    val correoElectronico: String
)
