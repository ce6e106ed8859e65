/*
 * Walks the /dispositivos/cliente link by hand, because the link is keyed by dispositivo and
 * cliente together. fechaActualizacion is the only other field.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod.*

class DispositivoClienteControllerTest : ResourceTest("/dispositivos/cliente", "DispositivosCliente") {

    @Test
    fun `dispositivos cliente are managed over HTTP`() {
        // nanoTime gives each run a new dispositivo string.
        val (dispositivo, cliente) = "dev-${System.nanoTime()}" to cliente()
        val body = mapOf("dispositivoId" to dispositivo, "clienteId" to cliente, "fechaActualizacion" to 5L)
        // The key map is the body without fechaActualizacion. It is what assertSaved and
        // assertDeletes receive to match rows.
        val key = body - "fechaActualizacion"
        assertSaved(POST, body, key)
        assertEquals(-20, code(POST, body = body))
        // Patching to a new dispositivoId adds a second link for the cliente, which the count of
        // two below relies on.
        assertSaved(PATCH, body + ("dispositivoId" to "$dispositivo-2"), key + ("dispositivoId" to "$dispositivo-2"))

        assertEquals(2, ids(field = "clienteId").count { it == cliente })
        val keys = "/dispositivo/$dispositivo/cliente/$cliente"
        assertEquals(5, entity(keys)["fechaActualizacion"].asInt())

        // Replacing with fechaActualizacion 77 is still matched by the same key.
        assertSaved(PUT, body + ("fechaActualizacion" to 77L), key)
        assertDeletes(keys, key)
    }
}
