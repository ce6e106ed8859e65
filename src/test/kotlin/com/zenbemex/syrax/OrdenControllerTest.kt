package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class OrdenControllerTest : ResourceTest("/ordenes", "Ordenes", "OrdenId") {

    @Test
    fun `ordenes are listed, read, updated, replaced and deleted`() {
        val fields = arrayOf("fecha" to 1000L, "montoTotal" to 1500.0, "montoPagado" to 0.0, "clienteId" to cliente(), "estadoId" to 1, "notas" to "")
        val id = insert(*fields)
        assertTrue(id in ids())
        assertEquals("Pendiente", entity(id)["estado"]["estado"].asText())

        // EstadoId 2 sends no email or push.
        val changes = arrayOf("fecha" to 2000L, "montoTotal" to 1600.0, "montoPagado" to 800.0, "clienteId" to cliente(), "estadoId" to 2, "notas" to "Abono")
        put(id, *changes)
        assertRow(id, *changes)
        patch(id, *fields)
        assertRow(id, *fields)
        assertDeletes(id)
    }
}
