/*
 * Carries a single correoElectronico string as an immutable data class value.
 */
package com.zenbemex.syrax.models.body

data class CorreoElectronicoBody(val correoElectronico: String)
