/*
 * Runs the resource routine on /horarios with toggles off. It checks the lookup by curso and the
 * nested curso of a read.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class HorarioControllerTest : ResourceTest("/horarios", "Horarios", "horarioId") {

    @Test
    fun `horarios are listed, found by curso, read, updated, replaced and deleted`() {
        val cursoId = curso()
        // The patch moves to a new curso, while the replacement returns to the first curso without
        // imagenUrl.
        resource(mapOf("cursoId" to cursoId, "imagenUrl" to "h.png"), mapOf("cursoId" to curso(), "imagenUrl" to "i.png"),
            mapOf("cursoId" to cursoId), toggles = false) { id ->
            assertEquals(listOf(id), ids("/curso/$cursoId"))
            assertEquals(cursoId, entity("/$id")["curso"]["cursoId"].asInt())
        }
    }
}
