/*
 * Runs the ResourceTest checks on /pagos without toggles and checks the lookup by orden and the
 * nested metodo de pago name.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PagoControllerTest : ResourceTest("/pagos", "Pagos", "pagoId") {

    @Test
    fun `pagos are listed, found by orden, read, updated, replaced and deleted`() {
        // The PATCH moves the row to a second orden; the PUT, sending fields, brings it back.
        val ordenId = orden()
        val fields = mapOf("pago" to 750.0, "fechaPago" to 0L, "fechaLimite" to 1000L, "referencia" to "R-1", "comprobante" to "",
            "ordenId" to ordenId, "metodoPagoId" to 2, "estadoId" to 1)
        // A PUT to EstadoId 3 sends no email or push.
        resource(fields, mapOf("pago" to 800.0, "fechaPago" to 500L, "fechaLimite" to 2000L, "referencia" to "R-2", "comprobante" to "c.png",
            "ordenId" to orden(), "metodoPagoId" to 3, "estadoId" to 2), fields + ("estadoId" to 3), toggles = false) { id ->
            assertEquals(listOf(id), ids("/orden/$ordenId"))
            // At afterCreate metodoPagoId is still 2, which must read back as Depósito.
            assertEquals("Depósito", entity("/$id")["metodoPago"]["metodoPago"].asText())
        }
    }
}
