package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class EscuelaControllerTest : ResourceTest("/escuelas", "Escuelas", "EscuelaId") {

    @Test
    fun `escuelas are listed, found by institucion, read, updated, replaced, toggled and deleted`() {
        val institucionId = institucion()
        val fields = arrayOf("escuela" to "Norte", "institucionId" to institucionId, "activo" to true)
        val id = insert(*fields)
        assertTrue(id in ids())
        assertEquals(listOf(id), ids("/institucion/$institucionId"))
        assertEquals("Norte", entity(id)["escuela"].asText())

        val changes = arrayOf("escuela" to "Sur", "institucionId" to institucion())
        put(id, *changes)
        assertRow(id, *changes, "activo" to true)
        patch(id, *fields)
        assertRow(id, *fields)
        assertToggles(id)
        assertDeletes(id)
    }
}
