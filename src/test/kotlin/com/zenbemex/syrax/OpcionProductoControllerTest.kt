package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class OpcionProductoControllerTest : ResourceTest("/opciones/producto", "OpcionesProducto", "OpcionId") {

    @Test
    fun `opciones are listed, found by producto and segmento, read, updated, replaced, toggled and deleted`() {
        val productoId = row("Productos", "ProductoId", "Producto" to "Curso", "Activo" to true)
        fun fields(segmentoId: Int) = arrayOf("opcion" to "Contado", "productoId" to productoId, "precio" to 1500.0, "cantidad" to 1,
            "segmentoId" to segmentoId, "iva" to 0.16, "impuestos" to true, "activo" to true)
        val id = insert(*fields(1))
        val comunidad = insert(*fields(2))
        assertTrue(id in ids())
        assertEquals(setOf(id, comunidad), ids("/producto/$productoId").toSet())
        assertEquals(listOf(comunidad), ids("/producto/$productoId/segmento/2"))
        assertEquals(1500.0, entity(id)["precio"].asDouble())

        val changes = arrayOf("opcion" to "Plazos", "productoId" to row("Productos", "ProductoId", "Producto" to "Taller", "Activo" to true),
            "precio" to 1800.0, "cantidad" to 3, "segmentoId" to 2, "iva" to 0.0, "impuestos" to false)
        put(id, *changes)
        assertRow(id, *changes, "activo" to true)
        patch(id, *fields(1))
        assertRow(id, *fields(1))
        assertToggles(id)
        assertDeletes(id)
    }
}
