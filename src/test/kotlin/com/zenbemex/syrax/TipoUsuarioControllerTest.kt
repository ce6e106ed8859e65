/*
 * Runs the ResourceTest checks on /tipos/usuario with one text field per body, leaving out the
 * enable and disable calls.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Test

class TipoUsuarioControllerTest : ResourceTest("/tipos/usuario", "TiposUsuario", "tipoUsuarioId") {

    @Test
    fun `every endpoint works on a row of its own`() = resource(mapOf("tipoUsuario" to "Administrador"),
        mapOf("tipoUsuario" to "Administrador (2)"), mapOf("tipoUsuario" to "Administrador (3)"), toggles = false)
}
