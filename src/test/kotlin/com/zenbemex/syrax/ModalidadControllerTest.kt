package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ModalidadControllerTest : ResourceTest("/modalidades", "Modalidades", "ModalidadId") {

    @Test
    fun `modalidades are listed, found by institucion, read, updated, replaced, toggled and deleted`() {
        val institucionId = institucion()
        val fields = arrayOf("modalidad" to "En línea", "institucionId" to institucionId, "activo" to true)
        val id = insert(*fields)
        assertTrue(id in ids())
        assertEquals(listOf(id), ids("/institucion/$institucionId"))
        assertEquals("En línea", entity(id)["modalidad"].asText())

        val changes = arrayOf("modalidad" to "Presencial", "institucionId" to institucion())
        put(id, *changes)
        assertRow(id, *changes, "activo" to true)
        patch(id, *fields)
        assertRow(id, *fields)
        assertToggles(id)
        assertDeletes(id)
    }
}
