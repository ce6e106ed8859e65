package com.zenbemex.syrax

import org.junit.jupiter.api.Test

class TipoBlogControllerTest : ResourceApiTest() {

    @Test
    fun `every endpoint works on a row of its own`() = resource("/tipos/blog", "TiposBlog", "tipoBlogId",
        mapOf("tipoBlog" to "Noticias"), mapOf("tipoBlog" to "Noticias (2)"), mapOf("tipoBlog" to "Noticias (3)"), toggles = false)
}
