/*
 * Runs the resource routine on /datos/bancarios. The first two bodies share one Bancos row, and
 * the third uses a new one and leaves out activo.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Test

class DatoBancarioControllerTest : ResourceTest("/datos/bancarios", "DatosBancarios", "datoBancarioId") {

    /**
     * Each call yields the id of a Bancos row marked Activo, for use as bancoId.
     */
    private fun banco() = row("Bancos", "BancoId", "Banco" to "BBVA", "Activo" to true)

    @Test
    fun `datos bancarios are managed over HTTP`() {
        val body = mapOf("beneficiario" to "Instituto", "cuentaCLABE" to "012180", "numeroCuenta" to "0123", "numeroTarjeta" to "4152",
            "bancoId" to banco(), "activo" to true)
        resource(body, body + mapOf("beneficiario" to "Otro", "activo" to false), mapOf("beneficiario" to "Escuela", "cuentaCLABE" to "072180",
            "numeroCuenta" to "0999", "numeroTarjeta" to "5204", "bancoId" to banco()))
    }
}
