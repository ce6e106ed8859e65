/*
 * Tests /cursos with bodies built by fields, each with its own new foreign rows. The lookup by
 * institucion and programa must find only the active curso. The lookup that adds generacion and
 * turno must find both the active and the inactive one. An inactive curso is then enrolled under
 * an orden and read back by that orden.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod.GET

class CursoControllerTest : ResourceTest("/cursos", "Cursos", "cursoId") {

    /** Every field of UpdateCurso, with new foreign rows, its texts ending in [s] and its numbers above [n]. */
    private fun fields(s: String, n: Int): Map<String, Any> = producto().let {
        // With s = "1" and n = 0 this gives codigo "C1", fechaInicio 1, horaInicio "08:01" and
        // maximoAsientos 20. With "2" and 10 it gives "C2", 11, "08:02" and 30.
        mapOf("codigo" to "C$s", "fechaInicio" to n + 1L, "fechaFin" to n + 2L, "fechaLimite" to n + 3L, "horaInicio" to "08:0$s",
            "horaFin" to "10:0$s", "numeroClases" to n + 5, "duracionClases" to n + 1.5, "diasSemana" to "L$s", "maximoAsientos" to n + 20,
            "programaId" to programa(), "productoId" to it, "opcionId" to opcion(it), "institucionId" to institucion(),
            "generacionId" to generacion(), "turnoId" to turno())
    }

    @Test
    fun `cursos are managed over HTTP`() {
        val body = fields("1", 0) + ("activo" to true)
        val (institucion, programa) = body["institucionId"] to body["programaId"]
        resource(body, fields("2", 10) + ("activo" to false), fields("3", 20)) { id ->
            val inactivo = post(body + ("activo" to false))
            assertEquals(listOf(id), ids("/institucion/$institucion/programa/$programa"))
            // The ids are sorted as Int before the comparison, which expects the earlier posted id
            // first.
            assertEquals(listOf(id, inactivo), ids("/institucion/$institucion/programa/$programa/generacion/${body["generacionId"]}" +
                "/turno/${body["turnoId"]}").sortedBy { it as Int })
            val orden = orden()
            inscripcion(cursoId = inactivo, ordenId = orden)
            assertEquals(inactivo, entity("/orden/$orden")["cursoId"].asInt())
            // Reading by orden 0 must answer -21.
            assertEquals(-21, code(GET, "/orden/0"))
        }
    }
}
