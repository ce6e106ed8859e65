/*
 * Runs the ResourceTest checks on /ordenes without toggles and checks that a read orden nests its
 * estado by name.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class OrdenControllerTest : ResourceTest("/ordenes", "Ordenes", "ordenId") {

    @Test
    fun `ordenes are listed, read, updated, replaced and deleted`() {
        // A PUT to EstadoId 1 sends no email or push.
        val fields = mapOf("fecha" to 1000L, "montoTotal" to 1500.0, "montoPagado" to 0.0, "clienteId" to cliente(), "estadoId" to 1, "notas" to "")
        // At afterCreate the row still has estadoId 1, which must read back as Pendiente.
        resource(fields, mapOf("fecha" to 2000L, "montoTotal" to 1600.0, "montoPagado" to 800.0, "clienteId" to cliente(), "estadoId" to 2,
            "notas" to "Abono"), fields, toggles = false) { id ->
            assertEquals("Pendiente", entity("/$id")["estado"]["estado"].asText())
        }
    }
}
