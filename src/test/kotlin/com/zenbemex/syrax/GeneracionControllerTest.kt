package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class GeneracionControllerTest : ResourceTest("/generaciones", "Generaciones", "GeneracionId") {

    @Test
    fun `generaciones are listed, read, updated, replaced, toggled and deleted`() {
        val fields = arrayOf("generacion" to "2030", "activo" to true)
        val id = insert(*fields)
        assertTrue(id in ids())
        assertEquals("2030", entity(id)["generacion"].asText())

        put(id, "generacion" to "2031")
        assertRow(id, "generacion" to "2031", "activo" to true)
        patch(id, *fields)
        assertRow(id, *fields)
        assertToggles(id)
        assertDeletes(id)
    }
}
