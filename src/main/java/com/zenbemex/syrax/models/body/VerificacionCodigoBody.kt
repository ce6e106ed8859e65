/*
 * Pairs an email address with a verification code stored as an Int.
 */
package com.zenbemex.syrax.models.body

data class VerificacionCodigoBody(
    val correoElectronico: String,
    val codigoVerificacion: Int
)
