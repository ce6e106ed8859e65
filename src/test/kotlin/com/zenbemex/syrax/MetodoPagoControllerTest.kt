/*
 * Runs the ResourceTest cycle on /metodos/pago. The extra check requires the fixed ids 1 to 4 to
 * be listed alongside the new one.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class MetodoPagoControllerTest : ResourceTest("/metodos/pago", "MetodosPago", "metodoPagoId") {

    @Test
    fun `metodos de pago are listed with the fixed ones, read, updated, replaced, toggled and deleted`() = resource(
        mapOf("metodoPago" to "Tarjeta", "activo" to true), mapOf("metodoPago" to "Cheque", "activo" to true),
        mapOf("metodoPago" to "Tarjeta")) { id ->
        assertTrue(ids().containsAll(listOf(1, 2, 3, 4, id)))
    }
}
