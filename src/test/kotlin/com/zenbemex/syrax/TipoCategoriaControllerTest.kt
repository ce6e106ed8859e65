package com.zenbemex.syrax

import org.junit.jupiter.api.Test

class TipoCategoriaControllerTest : ResourceApiTest() {

    @Test
    fun `every endpoint works on a row of its own`() = resource("/tipos/categoria", "TiposCategoria", "tipoCategoriaId",
        mapOf("tipoCategoria" to "Cursos"), mapOf("tipoCategoria" to "Cursos (2)"), mapOf("tipoCategoria" to "Cursos (3)"), toggles = false)
}
