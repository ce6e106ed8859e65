/*
 * Runs the ResourceTest cycle on /modalidades for a modalidad of a fresh institucion, replaced by
 * one of another institucion. Since the institucion is new, lookup by it must return only this
 * row.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ModalidadControllerTest : ResourceTest("/modalidades", "Modalidades", "modalidadId") {

    @Test
    fun `modalidades are listed, found by institucion, read, updated, replaced, toggled and deleted`() {
        val institucionId = institucion()
        val fields = mapOf("modalidad" to "En línea", "institucionId" to institucionId)
        resource(fields + ("activo" to true), mapOf("modalidad" to "Presencial", "institucionId" to institucion(), "activo" to true),
            fields) { id ->
            assertEquals(listOf(id), ids("/institucion/$institucionId"))
        }
    }
}
