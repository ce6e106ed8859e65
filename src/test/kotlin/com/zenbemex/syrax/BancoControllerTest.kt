package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod.*

class BancoControllerTest : RestResourceTest("/bancos", "Bancos", "bancoId") {

    @Test
    fun `bancos are managed over HTTP`() {
        val id = post(mapOf("banco" to "BBVA", "activo" to true))
        assertEquals("BBVA", entity("/$id")["banco"].asText())

        assertSaved(PATCH, mapOf("bancoId" to id, "banco" to "Banorte", "activo" to false))
        assertSaved(PUT, mapOf("bancoId" to id, "banco" to "Santander"))
        assertToggles(id)
        assertDeletes("/$id", key(id))
    }
}
