/*
 * Runs the shared ResourceTest cycle on /inscripciones with a client, a course and an order of
 * that client. The replacement is built from a second client, course and order. The extra checks
 * cover the three finder paths and the nested orden of the read entity.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod.POST

class InscripcionControllerTest : ResourceTest("/inscripciones", "Inscripciones", "inscripcionId") {

    @Test
    fun `inscripciones are listed, found by curso, cliente and orden, read, updated, replaced and deleted`() {
        val (clienteId, cursoId, otroCliente) = Triple(cliente(), curso(), cliente())
        val ordenId = orden(clienteId)
        val fields = mapOf("clienteId" to clienteId, "cursoId" to cursoId, "ordenId" to ordenId)
        // toggles is off, matching fields that carry no activo.
        resource(fields, mapOf("clienteId" to otroCliente, "cursoId" to curso(), "ordenId" to orden(otroCliente)), fields, toggles = false) { id ->
            for (finder in listOf("/curso/$cursoId", "/cliente/$clienteId", "/orden/$ordenId")) assertEquals(listOf(id), ids(finder))
            assertEquals(ordenId, entity("/$id")["orden"]["ordenId"].asInt())
            // Posting the same cliente, curso and orden again with the existing key must answer
            // -20. This is the code MainControllerTest expects for an already-enrolled client.
            assertEquals(-20, code(POST, body = fields + key(id)))
        }
    }
}
