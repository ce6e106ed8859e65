/*
 * Exercises /accesos over HTTP: an access row keyed by a user type and a page is created, refused
 * when posted again, moved to another page, listed, read, replaced and deleted.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod.*

class AccesoControllerTest : ResourceTest("/accesos", "Accesos") {

    @Test
    fun `accesos are managed over HTTP`() {
        val tipo = row("TiposUsuario", "TipoUsuarioId", "TipoUsuario" to "Admin")
        val (pagina, otra) = List(2) { row("Paginas", "PaginaId", "Pagina" to "Inicio") }
        val body = mapOf("tipoUsuarioId" to tipo, "paginaId" to pagina, "lectura" to true, "escritura" to false, "actualizacion" to false, "eliminacion" to false)
        val key = mapOf("tipoUsuarioId" to tipo, "paginaId" to pagina)
        assertSaved(POST, body, key)
        // Posting the same tipo and pagina a second time is expected to answer code -20.
        assertEquals(-20, code(POST, body = body))
        assertSaved(PATCH, body + ("paginaId" to otra), key + ("paginaId" to otra))

        // The PATCH to otra is expected to leave two rows for tipo, one for pagina and one for
        // otra.
        assertEquals(2, ids(field = "tipoUsuarioId").count { it == tipo })
        assertEquals(listOf(pagina, otra), ids("/tipo/usuario/$tipo", "paginaId").sortedBy { it as Int })
        assertEquals(true, entity("/tipo/usuario/$tipo/pagina/$pagina")["lectura"].asBoolean())

        assertSaved(PUT, body + mapOf("lectura" to false, "escritura" to true, "actualizacion" to true, "eliminacion" to true), key)
        assertDeletes("/tipo/usuario/$tipo/pagina/$pagina", key)
    }
}
