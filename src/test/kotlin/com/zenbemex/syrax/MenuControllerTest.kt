package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class MenuControllerTest : ResourceTest("/menus", "Menus", "MenuId") {

    @Test
    fun `menus are found by grupo (active ones by orden), read, updated, replaced, toggled and deleted`() {
        val grupo = "grupo${System.nanoTime()}"
        fun fields(orden: Int, activo: Boolean) = arrayOf("menu" to "Inicio", "destino" to "/", "grupo" to grupo, "orden" to orden, "activo" to activo)
        val segundo = insert(*fields(2, true))
        val id = insert(*fields(1, true))
        insert(*fields(0, false))
        assertEquals(listOf(id, segundo), ids("/grupo/$grupo"))
        assertEquals(grupo, entity(id)["grupo"].asText())

        val changes = arrayOf("menu" to "Cursos", "destino" to "/cursos", "grupo" to "pie", "orden" to 5)
        put(id, *changes)
        assertRow(id, *changes, "activo" to true)
        patch(id, *fields(1, true))
        assertRow(id, *fields(1, true))
        assertToggles(id)
        assertDeletes(id)
    }
}
