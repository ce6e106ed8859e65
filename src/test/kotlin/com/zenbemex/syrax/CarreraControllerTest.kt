package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod.*

class CarreraControllerTest : RestResourceTest("/carreras", "Carreras", "carreraId") {

    @Test
    fun `carreras are managed over HTTP`() {
        val institucion = institucion()
        val area = row("Areas", "AreaId", "Area" to "Ciencias", "InstitucionId" to institucion, "Activo" to true)
        val body = mapOf("carrera" to "Ingenieria", "areaId" to area, "institucionId" to institucion, "activo" to true)
        val id = post(body)
        assertEquals(listOf("$id"), list("/area/$area"))
        assertEquals(area, entity("/$id")["area"]["areaId"].asInt())

        assertSaved(PATCH, body + mapOf("carreraId" to id, "carrera" to "Medicina", "activo" to false))
        assertSaved(PUT, mapOf("carreraId" to id, "carrera" to "Derecho"))
        assertToggles(id)
        assertDeletes("/$id", key(id))
    }
}
