/*
 * Tests /carreras through the inherited resource routine, using a carrera tied to a new
 * institucion and to an area of that institucion.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class CarreraControllerTest : ResourceTest("/carreras", "Carreras", "carreraId") {

    @Test
    fun `carreras are managed over HTTP`() {
        val institucion = institucion()
        val areaId = area(institucion)
        val body = mapOf("carrera" to "Ingenieria", "areaId" to areaId, "institucionId" to institucion, "activo" to true)
        resource(body, body + mapOf("carrera" to "Medicina", "activo" to false), mapOf("carrera" to "Derecho")) { id ->
            assertEquals(listOf(id), ids("/area/$areaId"))
            // A read nests the area as an object, so its id comes from area.areaId and not from a
            // flat field.
            assertEquals(areaId, entity("/$id")["area"]["areaId"].asInt())
        }
    }
}
