package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class InstitucionControllerTest : ResourceTest("/instituciones", "Instituciones", "InstitucionId") {

    @Test
    fun `instituciones are listed, read, updated, replaced, toggled and deleted`() {
        val fields = arrayOf("institucion" to "Instituto", "descripcion" to "Centro", "activo" to true)
        val id = insert(*fields)
        assertTrue(id in ids())
        assertEquals("Centro", entity(id)["descripcion"].asText())

        val changes = arrayOf("institucion" to "Colegio", "descripcion" to "Norte")
        put(id, *changes)
        assertRow(id, *changes, "activo" to true)
        patch(id, *fields)
        assertRow(id, *fields)
        assertToggles(id)
        assertDeletes(id)
    }
}
