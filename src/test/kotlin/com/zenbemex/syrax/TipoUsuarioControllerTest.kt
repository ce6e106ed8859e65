package com.zenbemex.syrax

import org.junit.jupiter.api.Test

class TipoUsuarioControllerTest : ResourceApiTest() {

    @Test
    fun `every endpoint works on a row of its own`() = resource("/tipos/usuario", "TiposUsuario", "tipoUsuarioId",
        mapOf("tipoUsuario" to "Administrador"), mapOf("tipoUsuario" to "Administrador (2)"), mapOf("tipoUsuario" to "Administrador (3)"), toggles = false)
}
