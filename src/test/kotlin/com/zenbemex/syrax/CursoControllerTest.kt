package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod.*

class CursoControllerTest : RestResourceTest("/cursos", "Cursos", "cursoId") {

    /** Every field of UpdateCurso, with new foreign rows, its texts ending in [s] and its numbers above [n]. */
    private fun fields(s: String, n: Int): Map<String, Any> {
        val producto = row("Productos", "ProductoId", "Producto" to "Curso", "Activo" to true)
        return mapOf("codigo" to "C$s", "fechaInicio" to n + 1L, "fechaFin" to n + 2L, "fechaLimite" to n + 3L, "horaInicio" to "08:0$s",
            "horaFin" to "10:0$s", "numeroClases" to n + 5, "duracionClases" to n + 1.5, "diasSemana" to "L$s", "maximoAsientos" to n + 20,
            "programaId" to programa(), "productoId" to producto, "opcionId" to opcion(producto), "institucionId" to institucion(),
            "generacionId" to row("Generaciones", "GeneracionId", "Generacion" to "2026", "Activo" to true), "turnoId" to turno())
    }

    @Test
    fun `cursos are managed over HTTP`() {
        val body = fields("1", 0) + ("activo" to true)
        val id = post(body)
        val inactivo = post(body + ("activo" to false))
        val (institucion, programa) = body["institucionId"] to body["programaId"]
        assertEquals(listOf("$id"), list("/institucion/$institucion/programa/$programa"))
        assertEquals(listOf("$id", "$inactivo").sorted(),
            list("/institucion/$institucion/programa/$programa/generacion/${body["generacionId"]}/turno/${body["turnoId"]}").sorted())
        val orden = orden()
        row("Inscripciones", "InscripcionId", "ClienteId" to cliente(), "CursoId" to id, "OrdenId" to orden)
        assertEquals(id, entity("/orden/$orden")["cursoId"].asInt())
        assertEquals(-21, code(GET, "/orden/0"))
        assertEquals("C1", entity("/$id")["codigo"].asText())

        assertSaved(PATCH, fields("2", 10) + mapOf("cursoId" to inactivo, "activo" to false))
        assertSaved(PUT, fields("3", 20) + ("cursoId" to id))
        assertToggles(id)
        assertDeletes("/$inactivo", key(inactivo))
    }
}
