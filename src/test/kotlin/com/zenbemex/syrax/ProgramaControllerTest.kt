/*
 * Runs the ResourceTest checks on /programas, toggles included, with a PUT body that sends no
 * activo. Then checks that the lookup under categoria 1 includes the new row.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ProgramaControllerTest : ResourceTest("/programas", "Programas", "programaId") {

    @Test
    fun `every endpoint works on a programa of its own`() = resource(mapOf("programa" to "Licenciatura", "activo" to true),
        mapOf("programa" to "Maestría", "activo" to true), mapOf("programa" to "Doctorado")) { id ->
        // A Programa has no categoria: as written, /categoria/{categoriaId} lists every programa.
        assertTrue(id in ids("/categoria/1"))
    }
}
