/*
 * Runs the ResourceTest checks on /tipos/categoria with one text field per body, leaving out the
 * enable and disable calls.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Test

class TipoCategoriaControllerTest : ResourceTest("/tipos/categoria", "TiposCategoria", "tipoCategoriaId") {

    @Test
    fun `every endpoint works on a row of its own`() = resource(mapOf("tipoCategoria" to "Cursos"),
        mapOf("tipoCategoria" to "Cursos (2)"), mapOf("tipoCategoria" to "Cursos (3)"), toggles = false)
}
