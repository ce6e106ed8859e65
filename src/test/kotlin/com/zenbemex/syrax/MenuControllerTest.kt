/*
 * Runs the ResourceTest cycle on /menus within a grupo unique to this run, then checks lookup by
 * grupo.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class MenuControllerTest : ResourceTest("/menus", "Menus", "menuId") {

    @Test
    fun `menus are found by grupo (active ones by orden), read, updated, replaced, toggled and deleted`() {
        val grupo = "grupo${System.nanoTime()}"
        fun fields(orden: Int) = mapOf("menu" to "Inicio", "destino" to "/", "grupo" to grupo, "orden" to orden)
        resource(fields(2) + ("activo" to true), mapOf("menu" to "Cursos", "destino" to "/cursos", "grupo" to "pie", "orden" to 5,
            "activo" to true), fields(2), listed = false) { id ->
            val primero = post(fields(1) + ("activo" to true), listed = false)
            post(fields(0) + ("activo" to false), listed = false)
            assertEquals(listOf(primero, id), ids("/grupo/$grupo"))
        }
    }
}
