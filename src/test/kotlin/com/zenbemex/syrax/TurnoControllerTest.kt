/*
 * Runs the ResourceTest checks on /turnos, toggles included; the PUT body sends no activo.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Test

class TurnoControllerTest : ResourceTest("/turnos", "Turnos", "turnoId") {

    @Test
    fun `every endpoint works on a turno of its own`() = resource(mapOf("turno" to "Matutino", "activo" to true),
        mapOf("turno" to "Vespertino", "activo" to true), mapOf("turno" to "Nocturno"))
}
