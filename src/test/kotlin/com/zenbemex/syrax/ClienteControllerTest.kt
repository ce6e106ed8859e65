/*
 * Walks /clientes step by step instead of through resource: create, repeated create, read, patch,
 * replace, toggle and delete. System.nanoTime makes each run's address new.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod.*

class ClienteControllerTest : ResourceTest("/clientes", "Clientes", "clienteId") {

    private fun tipo() = row("TiposCliente", "TipoClienteId", "TipoCliente" to "Alumno")

    @Test
    fun `clientes are managed over HTTP`() {
        val body = mapOf("nombres" to "Luis", "apellidoP" to "Paz", "apellidoM" to "Rey", "correoElectronico" to "luis${System.nanoTime()}@instituto.example",
            "telefono" to "5551", "password" to "secreto", "fechaNacimiento" to 1L, "imagenUrl" to "", "tipoClienteId" to tipo(), "activo" to true)
        val id = post(body)
        // Posting the same body again, address included, must answer -20.
        assertEquals(-20, code(POST, body = body))
        assertEquals("Luis", entity("/$id")["nombres"].asText())

        // The patch sends every field plus the id, changing nombres and turning activo off.
        assertSaved(PATCH, body + mapOf("clienteId" to id, "nombres" to "Ana", "activo" to false))
        // The replacement uses a new address and a new tipo, and leaves out password, imagenUrl
        // and activo.
        assertSaved(PUT, mapOf("clienteId" to id, "nombres" to "Eva", "apellidoP" to "Sol", "apellidoM" to "Mar",
            "correoElectronico" to "eva${System.nanoTime()}@instituto.example", "telefono" to "5552", "fechaNacimiento" to 2L, "tipoClienteId" to tipo()))
        assertToggles(id)
        assertDeletes("/$id", key(id))
    }
}
