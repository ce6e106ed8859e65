package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PaginaControllerTest : ResourceTest("/paginas", "Paginas", "PaginaId") {

    @Test
    fun `paginas are listed, read, updated, replaced and deleted`() {
        val id = insert("pagina" to "Inicio")
        assertTrue(id in ids())
        assertEquals("Inicio", entity(id)["pagina"].asText())

        put(id, "pagina" to "Contacto")
        assertRow(id, "pagina" to "Contacto")
        patch(id, "pagina" to "Nosotros")
        assertRow(id, "pagina" to "Nosotros")
        assertDeletes(id)
    }
}
