/*
 * Runs the ResourceTest checks on /productos, toggles included, with a PUT body that sends no
 * activo. Then checks that the lookup under categoria 1 includes the new row.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ProductoControllerTest : ResourceTest("/productos", "Productos", "productoId") {

    @Test
    fun `every endpoint works on a producto of its own`() = resource(mapOf("producto" to "Diplomado", "activo" to true),
        mapOf("producto" to "Taller", "activo" to true), mapOf("producto" to "Curso")) { id ->
        // A Producto has no categoria: as written, /categoria/{categoriaId} lists every producto.
        assertTrue(id in ids("/categoria/1"))
    }
}
