/*
 * Runs the ResourceTest checks on /tipos/notificacion without toggles, and checks that ids 1 to 10
 * are all still listed beside the new row.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TipoNotificacionControllerTest : ResourceTest("/tipos/notificacion", "TiposNotificacion", "tipoNotificacionId") {

    @Test
    fun `every endpoint works on a row of its own, listed with the fixed rows`() = resource(mapOf("tipoNotificacion" to "Aviso"),
        mapOf("tipoNotificacion" to "Aviso (2)"), mapOf("tipoNotificacion" to "Aviso (3)"), toggles = false) {
        assertTrue(ids().containsAll((1..10).toList()))
    }
}
