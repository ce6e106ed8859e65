/*
 * Groups the correoElectronico and password strings into one immutable value object.
 */
package com.zenbemex.syrax.models.body

data class InicioSesionBody(val correoElectronico: String, val password: String)
