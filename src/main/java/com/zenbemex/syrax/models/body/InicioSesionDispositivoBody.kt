/*
 * Holds the same two strings as InicioSesionBody, plus a dispositivoId string, all read-only.
 */
package com.zenbemex.syrax.models.body

data class InicioSesionDispositivoBody(val correoElectronico: String, val password: String, val dispositivoId: String)
