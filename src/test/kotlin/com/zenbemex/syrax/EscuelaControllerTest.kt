/*
 * Runs the resource routine on /escuelas and checks the lookup by institucion.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class EscuelaControllerTest : ResourceTest("/escuelas", "Escuelas", "escuelaId") {

    @Test
    fun `escuelas are listed, found by institucion, read, updated, replaced, toggled and deleted`() {
        val institucionId = institucion()
        val fields = mapOf("escuela" to "Norte", "institucionId" to institucionId)
        // The second body moves to a new institucion. The third reuses the first fields without
        // activo. The lookup by the first institucion must find only the created escuela.
        resource(fields + ("activo" to true), mapOf("escuela" to "Sur", "institucionId" to institucion(), "activo" to true), fields) { id ->
            assertEquals(listOf(id), ids("/institucion/$institucionId"))
        }
    }
}
