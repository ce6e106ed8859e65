/*
 * Walks /estados with ApiTest's raw calls instead of ResourceTest, reading each answer through its
 * code and its response wrapper. It checks the fixed estados, then create, read, PUT, PATCH,
 * DELETE without an id, and DELETE by id.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod

class EstadoControllerTest : ApiTest() {

    @Test
    fun `an estado is listed with the fixed rows, created, read, updated, replaced and deleted`() {
        // The fixed estados only need to be among the listed items, in any order.
        val fixed = get("/estados")["response"]["items"].map { it["estado"].asText() }
        assertTrue(fixed.containsAll(listOf("Pendiente", "Revisión", "Parcial", "Cancelado", "Completado")))

        val id = create("/estados", "estadoId", mapOf("estado" to "Nuevo"))
        assertEquals("Nuevo", get("/estados/$id")["response"]["entity"]["estado"].asText())

        // Both PUT and PATCH overwrite estado, and each change is read back straight from the
        // Estados table.
        val updated = call(HttpMethod.PUT, "/estados", mapOf("estadoId" to id, "estado" to "Cambiado"))
        assertEquals(0, updated["code"].asInt())
        assertEquals("Cambiado", query("SELECT Estado FROM Estados WHERE EstadoId = ?", id)["Estado"])

        assertEquals(0, call(HttpMethod.PATCH, "/estados", mapOf("estadoId" to id, "estado" to "Reemplazado"))["code"].asInt())
        assertEquals("Reemplazado", query("SELECT Estado FROM Estados WHERE EstadoId = ?", id)["Estado"])

        // DELETE without an id still answers 0 but leaves the row as it was.
        assertEquals(0, call(HttpMethod.DELETE, "/estados")["code"].asInt())
        assertEquals("Reemplazado", query("SELECT Estado FROM Estados WHERE EstadoId = ?", id)["Estado"])

        assertEquals(0, call(HttpMethod.DELETE, "/estados/$id")["code"].asInt())
        // After the delete, both a read and a second delete of the same id answer -21.
        assertEquals(-21, get("/estados/$id")["code"].asInt())
        assertEquals(-21, call(HttpMethod.DELETE, "/estados/$id")["code"].asInt())
    }
}
