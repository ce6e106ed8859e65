package com.zenbemex.syrax

import org.junit.jupiter.api.Test

class TurnoControllerTest : ResourceApiTest() {

    @Test
    fun `every endpoint works on a turno of its own`() = resource("/turnos", "Turnos", "turnoId",
        mapOf("turno" to "Matutino", "activo" to true), mapOf("turno" to "Vespertino", "activo" to true),
        mapOf("turno" to "Nocturno"))
}
