/*
 * Runs the ResourceTest checks on /numero/pagos, plus a lookup by curso.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class NumeroPagoControllerTest : ResourceTest("/numero/pagos", "NumeroPagos", "numeroPagoId") {

    @Test
    fun `numeros de pagos are found by curso, read, updated, replaced, toggled and deleted`() {
        val cursoId = curso()
        val fields = mapOf("cursoId" to cursoId, "cantidad" to 3, "monto" to 500.0, "descripcion" to "Tres pagos", "activo" to true)
        // listed = false skips the base-list check. afterCreate runs before the PATCH moves the
        // row to another curso, and the PUT sends it back.
        resource(fields, mapOf("cursoId" to curso(), "cantidad" to 2, "monto" to 750.0, "descripcion" to "Dos pagos", "activo" to false),
            fields, listed = false) { id ->
            assertEquals(listOf(id), ids("/curso/$cursoId"))
        }
    }
}
