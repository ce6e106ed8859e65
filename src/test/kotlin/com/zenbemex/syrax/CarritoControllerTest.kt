package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod.*

class CarritoControllerTest : RestResourceTest("/carrito", "Carrito", "carritoId") {

    @Test
    fun `carrito lines are managed over HTTP`() {
        val (orden, producto) = orden() to row("Productos", "ProductoId", "Producto" to "Curso", "Activo" to true)
        val body = mapOf("ordenId" to orden, "productoId" to producto, "opcionId" to opcion(producto), "cantidad" to 2,
            "precioUnitario" to 10.0, "precioTotal" to 20.0, "totalImpuestos" to 0.0)
        val id = post(body)
        assertEquals(listOf("$id"), list("/orden/$orden"))
        assertEquals(producto, entity("/$id")["producto"]["productoId"].asInt())

        assertSaved(PATCH, body + mapOf("carritoId" to id, "cantidad" to 5, "precioTotal" to 50.0))
        val otro = row("Productos", "ProductoId", "Producto" to "Taller", "Activo" to true)
        assertSaved(PUT, mapOf("carritoId" to id, "ordenId" to orden(), "productoId" to otro, "opcionId" to opcion(otro), "cantidad" to 3,
            "precioUnitario" to 11.0, "precioTotal" to 33.0, "totalImpuestos" to 1.5))
        assertDeletes("/$id", key(id))
    }
}
