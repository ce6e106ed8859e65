/*
 * Runs the ResourceTest checks on /opciones/producto and checks two lookups: by producto, and by
 * producto plus segmento.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class OpcionProductoControllerTest : ResourceTest("/opciones/producto", "OpcionesProducto", "opcionId") {

    @Test
    fun `opciones are listed, found by producto and segmento, read, updated, replaced, toggled and deleted`() {
        val productoId = producto()
        // Bodies under one producto that differ only in segmentoId.
        fun fields(segmentoId: Int) = mapOf("opcion" to "Contado", "productoId" to productoId, "precio" to 1500.0, "cantidad" to 1,
            "segmentoId" to segmentoId, "iva" to 0.16, "impuestos" to true)
        resource(fields(1) + ("activo" to true), mapOf("opcion" to "Plazos", "productoId" to producto(), "precio" to 1800.0, "cantidad" to 3,
            "segmentoId" to 2, "iva" to 0.0, "impuestos" to false, "activo" to true), fields(1)) { id ->
            val comunidad = post(fields(2) + ("activo" to true))
            // The created row is in segmento 1. So the producto lookup answers both ids in any
            // order, and the segmento 2 lookup answers only the second.
            assertEquals(setOf(id, comunidad), ids("/producto/$productoId").toSet())
            assertEquals(listOf(comunidad), ids("/producto/$productoId/segmento/2"))
        }
    }
}
