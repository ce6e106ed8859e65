/*
 * Runs the ResourceTest cycle on /inscripciones/cursos, where a row links an inscripcion to an
 * institucion and optionally to an area, carrera, escuela and modalidad. Listing is off, and
 * lookup by inscripcion is checked instead.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class InscripcionCursoControllerTest : ResourceTest("/inscripciones/cursos", "InscripcionesCursos", "inscripcionCursoId") {

    @Test
    fun `course choices are found by inscripcion, read, updated, replaced, toggled and deleted`() {
        val (inscripcionId, institucionId, otra) = Triple(inscripcion(), institucion(), institucion())
        val fields = mapOf("inscripcionId" to inscripcionId, "institucionId" to institucionId, "areaId" to null, "carreraId" to null,
            "escuelaId" to null, "modalidadId" to null, "otro" to "", "seleccionado" to false)
        // The replacement's area, carrera, escuela and modalidad all come from the second
        // institucion, otra. The carrera is built under that same area.
        val areaId = area(otra)
        resource(fields + ("activo" to true), mapOf("inscripcionId" to inscripcion(), "institucionId" to otra, "areaId" to areaId,
            "carreraId" to carrera(areaId, otra), "escuelaId" to escuela(otra), "modalidadId" to modalidad(otra), "otro" to "Otra",
            "seleccionado" to true, "activo" to true), fields, listed = false) { id ->
            assertEquals(listOf(id), ids("/inscripcion/$inscripcionId"))
            // The read entity nests the institucion, so its id is checked through that object.
            assertEquals(institucionId, entity("/$id")["institucion"]["institucionId"].asInt())
        }
    }
}
