package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod.*

class CuestionarioControllerTest : RestResourceTest("/cuestionarios", "Cuestionarios", "cuestionarioId") {

    @Test
    fun `cuestionario answers are managed over HTTP`() {
        val inscripcion = row("Inscripciones", "InscripcionId", "ClienteId" to cliente(), "CursoId" to curso(), "OrdenId" to orden())
        val body = mapOf("inscripcionId" to inscripcion, "version" to 1, "numeroPregunta" to 1.0, "opcion" to 2, "respuesta" to "Si")
        val id = post(body)
        assertEquals(inscripcion, entity("/$id")["inscripcion"]["inscripcionId"].asInt())

        assertSaved(PATCH, body + mapOf("cuestionarioId" to id, "version" to 2, "respuesta" to "No"))
        assertSaved(PUT, mapOf("cuestionarioId" to id, "numeroPregunta" to 2.5, "opcion" to 3, "respuesta" to "Tal vez"))
        assertDeletes("/$id", key(id))
    }
}
