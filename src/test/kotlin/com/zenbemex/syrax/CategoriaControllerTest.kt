package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod.*

class CategoriaControllerTest : RestResourceTest("/categorias", "Categorias", "categoriaId") {

    private fun tipo() = row("TiposCategoria", "TipoCategoriaId", "TipoCategoria" to "Blog")

    @Test
    fun `categorias are managed over HTTP`() {
        val tipo = tipo()
        val body = mapOf("categoria" to "Noticias", "tipoCategoriaId" to tipo, "orden" to 1, "activo" to true)
        val id = post(body)
        assertEquals(listOf("$id"), list("/tipo/categoria/$tipo"))
        assertEquals(tipo, entity("/$id")["tipoCategoria"]["tipoCategoriaId"].asInt())

        assertSaved(PATCH, body + mapOf("categoriaId" to id, "categoria" to "Eventos", "activo" to false))
        assertSaved(PUT, mapOf("categoriaId" to id, "categoria" to "Avisos", "orden" to 5, "tipoCategoriaId" to tipo()))
        assertToggles(id)
        assertDeletes("/$id", key(id))
    }
}
