/*
 * Tests /categorias with a body pointing at a new TiposCategoria row. It then checks the lookup by
 * tipo and the nested tipoCategoria of a read.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class CategoriaControllerTest : ResourceTest("/categorias", "Categorias", "categoriaId") {

    private fun tipo() = row("TiposCategoria", "TipoCategoriaId", "TipoCategoria" to "Blog")

    @Test
    fun `categorias are managed over HTTP`() {
        val tipo = tipo()
        val body = mapOf("categoria" to "Noticias", "tipoCategoriaId" to tipo, "orden" to 1, "activo" to true)
        // The patch keeps the first tipo, while the replacement moves to a second one, changes
        // orden to 5 and leaves out activo.
        resource(body, body + mapOf("categoria" to "Eventos", "activo" to false),
            mapOf("categoria" to "Avisos", "orden" to 5, "tipoCategoriaId" to tipo())) { id ->
            assertEquals(listOf(id), ids("/tipo/categoria/$tipo"))
            assertEquals(tipo, entity("/$id")["tipoCategoria"]["tipoCategoriaId"].asInt())
        }
    }
}
