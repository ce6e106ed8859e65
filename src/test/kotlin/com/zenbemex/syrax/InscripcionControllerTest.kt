package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod

class InscripcionControllerTest : ResourceTest("/inscripciones", "Inscripciones", "InscripcionId") {

    @Test
    fun `inscripciones are listed, found by curso, cliente and orden, read, updated, replaced and deleted`() {
        val clienteId = cliente()
        val cursoId = curso()
        val ordenId = orden(clienteId)
        val fields = arrayOf("clienteId" to clienteId, "cursoId" to cursoId, "ordenId" to ordenId)
        val id = insert(*fields)
        assertTrue(id in ids())
        for (finder in listOf("/curso/$cursoId", "/cliente/$clienteId", "/orden/$ordenId")) assertEquals(listOf(id), ids(finder))
        assertEquals(ordenId, entity(id)["orden"]["ordenId"].asInt())
        assertEquals(-20, call(HttpMethod.POST, "/inscripciones", mapOf("inscripcionId" to id, *fields))["code"].asInt())

        val otroCliente = cliente()
        val changes = arrayOf("clienteId" to otroCliente, "cursoId" to curso(), "ordenId" to orden(otroCliente))
        put(id, *changes)
        assertRow(id, *changes)
        patch(id, *fields)
        assertRow(id, *fields)
        assertDeletes(id)
    }
}
