package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod.*

class CodigoControllerTest : RestResourceTest("/codigos", "Codigos", "codigoId") {

    @Test
    fun `codigos are managed over HTTP`() {
        val body = mapOf("codigo" to 1234, "tipoCodigoId" to 1, "clienteId" to cliente(), "activo" to true)
        val id = post(body)
        assertEquals(1234, entity("/$id")["codigo"].asInt())

        assertSaved(PATCH, body + mapOf("codigoId" to id, "codigo" to 4321, "activo" to false))
        assertSaved(PUT, mapOf("codigoId" to id, "codigo" to 999, "tipoCodigoId" to 3, "clienteId" to cliente()))
        assertToggles(id)
        assertDeletes("/$id", key(id))
    }
}
