/*
 * Walks /carreras/escuelas by hand, because a link row is named by carrera, escuela and modalidad
 * together and has no single id column. It creates a link, repeats the create, patches, lists,
 * reads by all three keys, replaces and deletes.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod.*

class CarrerasEscuelasControllerTest : ResourceTest("/carreras/escuelas", "CarrerasEscuelas") {

    @Test
    fun `carreras escuelas are managed over HTTP`() {
        val institucion = institucion()
        val carrera = carrera(area(institucion), institucion)
        val escuela = escuela(institucion)
        // Builds two modalidades of one institucion, so the patch can name a second modalidad.
        val (modalidad, otra) = List(2) { modalidad(institucion) }
        val body = mapOf("carreraId" to carrera, "escuelaId" to escuela, "modalidadId" to modalidad)
        assertSaved(POST, body, body)
        assertEquals(-20, code(POST, body = body))
        assertSaved(PATCH, body + ("modalidadId" to otra), body + ("modalidadId" to otra))

        // The patch leaves the first link in place, so the carrera is listed twice, and the first
        // link can still be read by its original keys.
        assertEquals(2, ids(field = "carreraId").count { it == carrera })
        val keys = "/tipo/carrera/$carrera/escuela/$escuela/modalidad/$modalidad"
        assertEquals(modalidad, entity(keys)["modalidadId"].asInt())

        assertSaved(PUT, body, body)
        // A replace that names modalidad 0 must answer -21.
        assertEquals(-21, code(PUT, body = body + ("modalidadId" to 0)))
        assertDeletes(keys, body)
    }
}
