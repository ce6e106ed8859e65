package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class InscripcionCursoControllerTest : ResourceTest("/inscripciones/cursos", "InscripcionesCursos", "InscripcionCursoId") {

    @Test
    fun `course choices are found by inscripcion, read, updated, replaced, toggled and deleted`() {
        val inscripcionId = inscripcion()
        val institucionId = institucion()
        val fields = arrayOf("inscripcionId" to inscripcionId, "institucionId" to institucionId, "areaId" to null, "carreraId" to null,
            "escuelaId" to null, "modalidadId" to null, "otro" to "", "seleccionado" to false, "activo" to true)
        val id = insert(*fields)
        assertEquals(listOf(id), ids("/inscripcion/$inscripcionId"))
        assertEquals(institucionId, entity(id)["institucion"]["institucionId"].asInt())

        val otra = institucion()
        val areaId = row("Areas", "AreaId", "Area" to "Ciencias", "InstitucionId" to otra, "Activo" to true)
        val changes = arrayOf("inscripcionId" to inscripcion(), "institucionId" to otra, "areaId" to areaId,
            "carreraId" to row("Carreras", "CarreraId", "Carrera" to "Física", "AreaId" to areaId, "InstitucionId" to otra, "Activo" to true),
            "escuelaId" to row("Escuelas", "EscuelaId", "Escuela" to "Norte", "InstitucionId" to otra, "Activo" to true),
            "modalidadId" to row("Modalidades", "ModalidadId", "Modalidad" to "Mixta", "InstitucionId" to otra, "Activo" to true),
            "otro" to "Otra", "seleccionado" to true)
        put(id, *changes)
        assertRow(id, *changes, "activo" to true)
        patch(id, *fields)
        assertRow(id, *fields)
        assertToggles(id)
        assertDeletes(id)
    }
}
