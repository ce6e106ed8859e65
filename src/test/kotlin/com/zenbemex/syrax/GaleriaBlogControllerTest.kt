package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class GaleriaBlogControllerTest : ResourceTest("/galeria/blog", "GaleriaBlog", "GaleriaId") {

    @Test
    fun `gallery images are listed, read, updated, replaced, toggled and deleted`() {
        val fields = arrayOf("blogId" to 7, "imagenUrl" to "a.png", "activo" to true)
        val id = insert(*fields)
        assertTrue(id in ids())
        assertEquals(7, entity(id)["blogId"].asInt())

        put(id, "blogId" to 8)
        assertRow(id, "blogId" to 8, "imagenUrl" to "a.png")
        patch(id, *fields)
        assertRow(id, *fields)
        assertToggles(id)
        assertDeletes(id)
    }
}
