/*
 * Runs the ResourceTest checks on /tipos/cliente with one text field per body and without the
 * toggle calls.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Test

class TipoClienteControllerTest : ResourceTest("/tipos/cliente", "TiposCliente", "tipoClienteId") {

    @Test
    fun `every endpoint works on a row of its own`() = resource(mapOf("tipoCliente" to "Egresado"),
        mapOf("tipoCliente" to "Egresado (2)"), mapOf("tipoCliente" to "Egresado (3)"), toggles = false)
}
