/*
 * Runs the resource routine on /codigos. The first two bodies share one cliente, while the third
 * has a new cliente, another tipoCodigoId and no activo.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Test

class CodigoControllerTest : ResourceTest("/codigos", "Codigos", "codigoId") {

    @Test
    fun `codigos are managed over HTTP`() {
        val body = mapOf("codigo" to 1234, "tipoCodigoId" to 1, "clienteId" to cliente(), "activo" to true)
        resource(body, body + mapOf("codigo" to 4321, "activo" to false), mapOf("codigo" to 999, "tipoCodigoId" to 3, "clienteId" to cliente()))
    }
}
