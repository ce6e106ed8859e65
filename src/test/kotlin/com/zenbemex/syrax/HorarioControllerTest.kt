package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class HorarioControllerTest : ResourceTest("/horarios", "Horarios", "HorarioId") {

    @Test
    fun `horarios are listed, found by curso, read, updated, replaced and deleted`() {
        val cursoId = curso()
        val fields = arrayOf("cursoId" to cursoId, "imagenUrl" to "h.png")
        val id = insert(*fields)
        assertTrue(id in ids())
        assertEquals(listOf(id), ids("/curso/$cursoId"))
        assertEquals(cursoId, entity(id)["curso"]["cursoId"].asInt())

        val otro = curso()
        put(id, "cursoId" to otro)
        assertRow(id, "cursoId" to otro, "imagenUrl" to "h.png")
        patch(id, "cursoId" to cursoId, "imagenUrl" to "i.png")
        assertRow(id, "cursoId" to cursoId, "imagenUrl" to "i.png")
        assertDeletes(id)
    }
}
