package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class InscripcionTallerControllerTest : ResourceTest("/inscripciones/talleres", "InscripcionesTalleres", "InscripcionTallerId") {

    private fun taller() = row("Talleres", "TallerId", "Taller" to "Taller", "Descripcion" to "D", "FechaInicio" to "2026-01-10",
        "FechaFin" to "2026-01-20", "Horas" to "10", "CursoId" to 0, "Activo" to true)

    @Test
    fun `workshop choices are found by inscripcion, read, updated, replaced, toggled and deleted`() {
        val inscripcionId = inscripcion()
        val tallerId = taller()
        val fields = arrayOf("inscripcionId" to inscripcionId, "tallerId" to tallerId, "activo" to true)
        val id = insert(*fields)
        assertEquals(listOf(id), ids("/inscripcion/$inscripcionId"))
        assertEquals(tallerId, entity(id)["taller"]["tallerId"].asInt())

        val changes = arrayOf("inscripcionId" to inscripcion(), "tallerId" to taller())
        put(id, *changes)
        assertRow(id, *changes, "activo" to true)
        patch(id, *fields)
        assertRow(id, *fields)
        assertToggles(id)
        assertDeletes(id)
    }
}
