/*
 * Runs the ResourceTest checks on /segmentos without toggles and checks that segmentos 1 and 2 are
 * still listed beside the new row.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SegmentoControllerTest : ResourceTest("/segmentos", "Segmentos", "segmentoId") {

    @Test
    fun `every endpoint works on a row of its own, listed with the fixed rows`() = resource(mapOf("segmento" to "Empresas"),
        mapOf("segmento" to "Empresas (2)"), mapOf("segmento" to "Empresas (3)"), toggles = false) {
        assertTrue(ids().containsAll(listOf(1, 2)))
    }
}
