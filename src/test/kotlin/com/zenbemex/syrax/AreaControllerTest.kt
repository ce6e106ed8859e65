package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod.*

class AreaControllerTest : RestResourceTest("/areas", "Areas", "areaId") {

    @Test
    fun `areas are managed over HTTP`() {
        val institucion = institucion()
        val id = post(mapOf("area" to "Ciencias", "institucionId" to institucion, "activo" to true))
        assertEquals(listOf("$id"), list("/institucion/$institucion"))
        assertEquals("Ciencias", entity("/$id")["area"].asText())

        assertSaved(PATCH, mapOf("areaId" to id, "area" to "Artes", "institucionId" to institucion(), "activo" to false))
        assertSaved(PUT, mapOf("areaId" to id, "area" to "Letras", "institucionId" to institucion))
        assertToggles(id)
        assertDeletes("/$id", key(id))
    }
}
