/*
 * Drives the inherited resource routine for /blogs with bodies whose foreign keys point at new
 * categoria and TiposBlog rows. It then checks that listing by the first categoria finds only the
 * created blog.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class BlogControllerTest : ResourceTest("/blogs", "Blogs", "blogId") {

    /**
     * Each call yields the id of a TiposBlog row built from the given column, for use as
     * tipoBlogId.
     */
    private fun tipoBlog() = row("TiposBlog", "TipoBlogId", "TipoBlog" to "Nota")

    @Test
    fun `blogs are managed over HTTP`() {
        val categoria = categoria()
        val body = mapOf("titulo" to "T", "fechaHoraAlta" to 5L, "autor" to "A", "imagenUrl" to "", "articulo" to "Texto",
            "categoriaId" to categoria, "tipoBlogId" to tipoBlog(), "activo" to true)
        // The patch body keeps the first categoria and tipo. The replacement points at new ones
        // and leaves out imagenUrl and activo.
        resource(body, body + mapOf("titulo" to "P", "imagenUrl" to "u", "activo" to false), mapOf("titulo" to "T9", "fechaHoraAlta" to 9L,
            "autor" to "B", "articulo" to "Otro", "categoriaId" to categoria(), "tipoBlogId" to tipoBlog())) { id ->
            assertEquals(listOf(id), ids("/categoria/$categoria"))
        }
    }
}
