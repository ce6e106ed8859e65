/*
 * Runs the ResourceTest checks on /tipos/asistencia without toggles, and checks that ids 1 to 4
 * are still listed beside the new row.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TipoAsistenciaControllerTest : ResourceTest("/tipos/asistencia", "TiposAsistencia", "tipoAsistenciaId") {

    @Test
    fun `every endpoint works on a row of its own, listed with the fixed rows`() = resource(mapOf("tipoAsistencia" to "Retardo"),
        mapOf("tipoAsistencia" to "Retardo (2)"), mapOf("tipoAsistencia" to "Retardo (3)"), toggles = false) {
        assertTrue(ids().containsAll((1..4).toList()))
    }
}
