/*
 * Walks the /docentes/curso link by hand, keyed by docente and curso. It covers create, repeated
 * create, patch to a second curso, list, read by both keys, replace and delete.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod.*

class DocenteCursoControllerTest : ResourceTest("/docentes/curso", "DocenteCurso") {

    @Test
    fun `docentes curso are managed over HTTP`() {
        val (docente, curso, otro) = Triple(docente(), curso(), curso())
        val body = mapOf("docenteId" to docente, "cursoId" to curso)
        assertSaved(POST, body, body)
        assertEquals(-20, code(POST, body = body))
        // The patch adds a second link rather than moving the first, so the docente is listed
        // twice.
        assertSaved(PATCH, body + ("cursoId" to otro), body + ("cursoId" to otro))

        assertEquals(2, ids(field = "docenteId").count { it == docente })
        val keys = "/docente/$docente/curso/$curso"
        assertEquals(curso, entity(keys)["cursoId"].asInt())

        assertSaved(PUT, body, body)
        // A replace naming curso 0 must answer -21.
        assertEquals(-21, code(PUT, body = body + ("cursoId" to 0)))
        assertDeletes(keys, body)
    }
}
