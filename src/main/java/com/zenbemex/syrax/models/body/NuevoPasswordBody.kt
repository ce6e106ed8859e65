/*
 * Holds an email address with a new password string; neither field may be null.
 */
package com.zenbemex.syrax.models.body

data class NuevoPasswordBody(
    val correoElectronico: String,
    val password: String
)
