/*
 * Runs the ResourceTest checks on /tipos/blog with one text field per body and no toggle calls.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Test

class TipoBlogControllerTest : ResourceTest("/tipos/blog", "TiposBlog", "tipoBlogId") {

    @Test
    fun `every endpoint works on a row of its own`() = resource(mapOf("tipoBlog" to "Noticias"),
        mapOf("tipoBlog" to "Noticias (2)"), mapOf("tipoBlog" to "Noticias (3)"), toggles = false)
}
