/*
 * Runs the ResourceTest cycle on /inscripciones/talleres for a row joining an inscripcion and a
 * taller, replaced by a row joining fresh ones. Listing is off, and lookup by the first
 * inscripcion must return just this row.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class InscripcionTallerControllerTest : ResourceTest("/inscripciones/talleres", "InscripcionesTalleres", "inscripcionTallerId") {

    @Test
    fun `workshop choices are found by inscripcion, read, updated, replaced, toggled and deleted`() {
        val (inscripcionId, tallerId) = inscripcion() to taller()
        val fields = mapOf("inscripcionId" to inscripcionId, "tallerId" to tallerId)
        resource(fields + ("activo" to true), mapOf("inscripcionId" to inscripcion(), "tallerId" to taller(), "activo" to true), fields,
            listed = false) { id ->
            assertEquals(listOf(id), ids("/inscripcion/$inscripcionId"))
            // The read entity nests the taller object rather than carrying a bare tallerId.
            assertEquals(tallerId, entity("/$id")["taller"]["tallerId"].asInt())
        }
    }
}
