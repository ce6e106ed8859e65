package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PreguntaFrecuenteControllerTest : ResourceApiTest() {

    private fun categoria() = row("Categorias", "CategoriaId", "Categoria" to "Pagos", "Orden" to 1, "Activo" to true,
        "TipoCategoriaId" to row("TiposCategoria", "TipoCategoriaId", "TipoCategoria" to "Preguntas"))

    @Test
    fun `every endpoint works on a pregunta of its own, found by its categoria`() {
        val (categoriaId, otraId) = categoria() to categoria()
        row("PreguntasFrecuentes", "PreguntaId", "Pregunta" to "Otra", "Respuesta" to "R", "NumeroPregunta" to 1,
            "CategoriaId" to otraId, "Activo" to true)
        resource("/preguntas/frecuentes", "PreguntasFrecuentes", "preguntaId",
            mapOf("pregunta" to "¿Cómo pago?", "respuesta" to "En línea", "numeroPregunta" to 1, "categoriaId" to categoriaId, "activo" to true),
            mapOf("pregunta" to "¿Dónde pago?", "respuesta" to "En caja", "numeroPregunta" to 2, "categoriaId" to categoriaId, "activo" to true),
            mapOf("pregunta" to "¿Cuándo pago?", "respuesta" to "Al inicio", "numeroPregunta" to 3, "categoriaId" to otraId)) { id ->
            assertEquals(listOf(id), ids("/preguntas/frecuentes/categoria/$categoriaId", "preguntaId"))
        }
    }
}
