/*
 * Tests /cuestionarios answers bound to one inscripcion, with toggles off. It checks that a read
 * nests the inscripcion object holding the id.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class CuestionarioControllerTest : ResourceTest("/cuestionarios", "Cuestionarios", "cuestionarioId") {

    @Test
    fun `cuestionario answers are managed over HTTP`() {
        val inscripcion = inscripcion()
        val body = mapOf("inscripcionId" to inscripcion, "version" to 1, "numeroPregunta" to 1.0, "opcion" to 2, "respuesta" to "Si")
        // The replacement sends a fractional numeroPregunta of 2.5 and names no inscripcionId.
        resource(body, body + mapOf("version" to 2, "respuesta" to "No"),
            mapOf("numeroPregunta" to 2.5, "opcion" to 3, "respuesta" to "Tal vez"), toggles = false) { id ->
            assertEquals(inscripcion, entity("/$id")["inscripcion"]["inscripcionId"].asInt())
        }
    }
}
