package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SegmentoControllerTest : ResourceApiTest() {

    @Test
    fun `every endpoint works on a row of its own, listed with the fixed rows`() = resource("/segmentos", "Segmentos", "segmentoId",
        mapOf("segmento" to "Empresas"), mapOf("segmento" to "Empresas (2)"), mapOf("segmento" to "Empresas (3)"), toggles = false) {
        assertTrue(ids("/segmentos", "segmentoId").containsAll(listOf(1, 2)))
    }
}
