package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TipoAsistenciaControllerTest : ResourceApiTest() {

    @Test
    fun `every endpoint works on a row of its own, listed with the fixed rows`() = resource("/tipos/asistencia", "TiposAsistencia", "tipoAsistenciaId",
        mapOf("tipoAsistencia" to "Retardo"), mapOf("tipoAsistencia" to "Retardo (2)"), mapOf("tipoAsistencia" to "Retardo (3)"), toggles = false) {
        assertTrue(ids("/tipos/asistencia", "tipoAsistenciaId").containsAll((1..4).toList()))
    }
}
