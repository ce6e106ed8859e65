/*
 * Runs the ResourceTest checks on /preguntas/frecuentes and checks that the lookup by categoria
 * answers only the created row.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PreguntaFrecuenteControllerTest : ResourceTest("/preguntas/frecuentes", "PreguntasFrecuentes", "preguntaId") {

    @Test
    fun `every endpoint works on a pregunta of its own, found by its categoria`() {
        val (categoriaId, otraId) = categoria() to categoria()
        // A row in the other categoria, inserted first, so the lookup must filter by categoria.
        row("PreguntasFrecuentes", "PreguntaId", "Pregunta" to "Otra", "Respuesta" to "R", "NumeroPregunta" to 1,
            "CategoriaId" to otraId, "Activo" to true)
        // The PUT body moves the row to otraId and sends no activo, so the expected row keeps
        // true.
        resource(mapOf("pregunta" to "¿Cómo pago?", "respuesta" to "En línea", "numeroPregunta" to 1, "categoriaId" to categoriaId, "activo" to true),
            mapOf("pregunta" to "¿Dónde pago?", "respuesta" to "En caja", "numeroPregunta" to 2, "categoriaId" to categoriaId, "activo" to true),
            mapOf("pregunta" to "¿Cuándo pago?", "respuesta" to "Al inicio", "numeroPregunta" to 3, "categoriaId" to otraId)) { id ->
            assertEquals(listOf(id), ids("/categoria/$categoriaId"))
        }
    }
}
