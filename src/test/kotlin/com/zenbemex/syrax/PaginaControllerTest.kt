/*
 * Runs the ResourceTest checks on /paginas with a single text field per body and no enable or
 * disable calls.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Test

class PaginaControllerTest : ResourceTest("/paginas", "Paginas", "paginaId") {

    @Test
    fun `paginas are listed, read, updated, replaced and deleted`() = resource(mapOf("pagina" to "Inicio"), mapOf("pagina" to "Nosotros"),
        mapOf("pagina" to "Contacto"), toggles = false)
}
