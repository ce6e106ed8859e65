/*
 * Runs the inherited resource routine on /bancos with two bodies that carry activo and a third
 * body without it.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Test

class BancoControllerTest : ResourceTest("/bancos", "Bancos", "bancoId") {

    @Test
    fun `bancos are managed over HTTP`() = resource(mapOf("banco" to "BBVA", "activo" to true), mapOf("banco" to "Banorte", "activo" to false),
        mapOf("banco" to "Santander"))
}
