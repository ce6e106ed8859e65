package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ProductoControllerTest : ResourceApiTest() {

    @Test
    fun `every endpoint works on a producto of its own`() = resource("/productos", "Productos", "productoId",
        mapOf("producto" to "Diplomado", "activo" to true), mapOf("producto" to "Taller", "activo" to true),
        mapOf("producto" to "Curso")) { id ->
        // A Producto has no categoria: as written, /categoria/{categoriaId} lists every producto.
        assertTrue(id in ids("/productos/categoria/1", "productoId"))
    }
}
