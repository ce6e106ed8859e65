/*
 * Tests /carrito lines through the resource routine with toggles off, since the bodies carry no
 * activo. Each line ties an orden to a producto and one of its opciones.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class CarritoControllerTest : ResourceTest("/carrito", "Carrito", "carritoId") {

    @Test
    fun `carrito lines are managed over HTTP`() {
        val (orden, producto, otro) = Triple(orden(), producto(), producto())
        val body = mapOf("ordenId" to orden, "productoId" to producto, "opcionId" to opcion(producto), "cantidad" to 2,
            "precioUnitario" to 10.0, "precioTotal" to 20.0, "totalImpuestos" to 0.0)
        // Totals follow cantidad × precioUnitario: 2 × 10.0 = 20.0, the patch gives 5 × 10.0 =
        // 50.0, and the replacement gives 3 × 11.0 = 33.0 on a new orden and producto.
        resource(body, body + mapOf("cantidad" to 5, "precioTotal" to 50.0), mapOf("ordenId" to orden(), "productoId" to otro,
            "opcionId" to opcion(otro), "cantidad" to 3, "precioUnitario" to 11.0, "precioTotal" to 33.0, "totalImpuestos" to 1.5),
            toggles = false) { id ->
            assertEquals(listOf(id), ids("/orden/$orden"))
            // A read nests producto as an object that holds the id.
            assertEquals(producto, entity("/$id")["producto"]["productoId"].asInt())
        }
    }
}
