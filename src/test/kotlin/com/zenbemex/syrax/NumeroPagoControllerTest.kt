package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class NumeroPagoControllerTest : ResourceTest("/numero/pagos", "NumeroPagos", "NumeroPagoId") {

    @Test
    fun `numeros de pagos are found by curso, read, updated, replaced, toggled and deleted`() {
        val cursoId = curso()
        val fields = arrayOf("cursoId" to cursoId, "cantidad" to 3, "monto" to 500.0, "descripcion" to "Tres pagos", "activo" to true)
        val id = insert(*fields)
        assertEquals(listOf(id), ids("/curso/$cursoId"))
        assertEquals(3, entity(id)["cantidad"].asInt())

        val changes = arrayOf("cursoId" to curso(), "cantidad" to 2, "monto" to 750.0, "descripcion" to "Dos pagos", "activo" to false)
        put(id, *changes)
        assertRow(id, *changes)
        patch(id, *fields)
        assertRow(id, *fields)
        assertToggles(id)
        assertDeletes(id)
    }
}
