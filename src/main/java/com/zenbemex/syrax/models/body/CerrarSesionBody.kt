/*
 * Pairs the correoElectronico and dispositivoId strings in one immutable value.
 */
package com.zenbemex.syrax.models.body

data class CerrarSesionBody(val correoElectronico: String, val dispositivoId: String)
