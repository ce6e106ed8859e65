package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class MetodoPagoControllerTest : ResourceTest("/metodos/pago", "MetodosPago", "MetodoPagoId") {

    @Test
    fun `metodos de pago are listed with the fixed ones, read, updated, replaced, toggled and deleted`() {
        val fields = arrayOf("metodoPago" to "Tarjeta", "activo" to true)
        val id = insert(*fields)
        assertTrue(ids().containsAll(listOf(1, 2, 3, 4, id)))
        assertEquals("Tarjeta", entity(id)["metodoPago"].asText())

        put(id, "metodoPago" to "Cheque")
        assertRow(id, "metodoPago" to "Cheque", "activo" to true)
        patch(id, *fields)
        assertRow(id, *fields)
        assertToggles(id)
        assertDeletes(id)
    }
}
