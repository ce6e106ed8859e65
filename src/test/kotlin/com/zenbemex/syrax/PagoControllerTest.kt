package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PagoControllerTest : ResourceTest("/pagos", "Pagos", "PagoId") {

    @Test
    fun `pagos are listed, found by orden, read, updated, replaced and deleted`() {
        val ordenId = orden()
        val fields = arrayOf("pago" to 750.0, "fechaPago" to 0L, "fechaLimite" to 1000L, "referencia" to "R-1", "comprobante" to "",
            "ordenId" to ordenId, "metodoPagoId" to 2, "estadoId" to 1)
        val id = insert(*fields)
        assertTrue(id in ids())
        assertEquals(listOf(id), ids("/orden/$ordenId"))
        assertEquals("Depósito", entity(id)["metodoPago"]["metodoPago"].asText())

        // EstadoId 3 sends no email or push.
        val changes = arrayOf("pago" to 800.0, "fechaPago" to 500L, "fechaLimite" to 2000L, "referencia" to "R-2", "comprobante" to "c.png",
            "ordenId" to orden(), "metodoPagoId" to 3, "estadoId" to 3)
        put(id, *changes)
        assertRow(id, *changes)
        patch(id, *fields)
        assertRow(id, *fields)
        assertDeletes(id)
    }
}
