package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod.*

class BlogControllerTest : RestResourceTest("/blogs", "Blogs", "blogId") {

    private fun categoria() = row("Categorias", "CategoriaId", "Categoria" to "Noticias", "Orden" to 1, "Activo" to true,
        "TipoCategoriaId" to row("TiposCategoria", "TipoCategoriaId", "TipoCategoria" to "Blog"))

    private fun tipoBlog() = row("TiposBlog", "TipoBlogId", "TipoBlog" to "Nota")

    @Test
    fun `blogs are managed over HTTP`() {
        val categoria = categoria()
        val body = mapOf("titulo" to "T", "fechaHoraAlta" to 5L, "autor" to "A", "imagenUrl" to "", "articulo" to "Texto",
            "categoriaId" to categoria, "tipoBlogId" to tipoBlog(), "activo" to true)
        val id = post(body)
        assertEquals(listOf("$id"), list("/categoria/$categoria"))
        assertEquals("Texto", entity("/$id")["articulo"].asText())

        assertSaved(PATCH, body + mapOf("blogId" to id, "titulo" to "P", "imagenUrl" to "u", "activo" to false))
        assertSaved(PUT, mapOf("blogId" to id, "titulo" to "T9", "fechaHoraAlta" to 9L, "autor" to "B", "articulo" to "Otro",
            "categoriaId" to categoria(), "tipoBlogId" to tipoBlog()))
        assertToggles(id)
        assertDeletes("/$id", key(id))
    }
}
