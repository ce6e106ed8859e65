package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod.*

class DatoBancarioControllerTest : RestResourceTest("/datos/bancarios", "DatosBancarios", "datoBancarioId") {

    private fun banco() = row("Bancos", "BancoId", "Banco" to "BBVA", "Activo" to true)

    @Test
    fun `datos bancarios are managed over HTTP`() {
        val body = mapOf("beneficiario" to "Instituto", "cuentaCLABE" to "012180", "numeroCuenta" to "0123", "numeroTarjeta" to "4152",
            "bancoId" to banco(), "activo" to true)
        val id = post(body)
        assertEquals("012180", entity("/$id")["cuentaCLABE"].asText())

        assertSaved(PATCH, body + mapOf("datoBancarioId" to id, "beneficiario" to "Otro", "activo" to false))
        assertSaved(PUT, mapOf("datoBancarioId" to id, "beneficiario" to "Escuela", "cuentaCLABE" to "072180", "numeroCuenta" to "0999",
            "numeroTarjeta" to "5204", "bancoId" to banco()))
        assertToggles(id)
        assertDeletes("/$id", key(id))
    }
}
