/*
 * Runs the ResourceTest checks on /talleres without the base-list check, and checks that the
 * lookup by curso answers only the created taller.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class TallerControllerTest : ResourceTest("/talleres", "Talleres", "tallerId") {

    @Test
    fun `every endpoint works on a taller of its own, found by its curso`() {
        val cursoId = curso()
        taller()
        // The PUT body sends no cursoId or activo, so the expected row keeps those of the PATCH,
        // with activo true after the toggles.
        resource(mapOf("taller" to "Python", "fechaInicio" to "2026-01-10", "fechaFin" to "2026-01-20", "horas" to "20",
                "descripcion" to "Básico", "cursoId" to cursoId, "activo" to true),
            mapOf("taller" to "Java", "fechaInicio" to "2026-02-10", "fechaFin" to "2026-02-20", "horas" to "30",
                "descripcion" to "Medio", "cursoId" to cursoId, "activo" to true),
            mapOf("taller" to "Kotlin", "fechaInicio" to "2026-03-10", "fechaFin" to "2026-03-20", "horas" to "40",
                "descripcion" to "Avanzado"), listed = false) { id ->
            assertEquals(listOf(id), ids("/curso/$cursoId"))
        }
    }
}
