/*
 * Walks /docentes by hand and checks that a docente is answered together with its redes sociales.
 * Each item wraps the docente object and a redesSociales list, in both the listing and a read by
 * id.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod.*

class DocenteControllerTest : ResourceTest("/docentes", "Docentes", "docenteId") {

    @Test
    fun `docentes are managed over HTTP`() {
        val body = mapOf("docente" to "Profesora", "descripcion" to "D", "biografia" to "B", "imagenUrl" to "", "activo" to true)
        val id = post(body, listed = false)
        // Inserts a RedesSociales row for the new docente before reading, pointing at a new
        // TiposRedSocial row.
        row("RedesSociales", "RedSocialId", "RedSocialUrl" to "https://red.example/p", "DocenteId" to id, "Activo" to true,
            "TipoRedSocialId" to row("TiposRedSocial", "TipoRedSocialId", "TipoRedSocial" to "Web"))
        // The items must hold exactly one entry for this docente, and its only red social is the
        // row inserted above.
        val item = ok("")["items"].single { it["docente"]["docenteId"].asInt() == id }
        assertEquals("https://red.example/p", item["redesSociales"].single()["redSocialUrl"].asText())
        // Reading by id must answer the same wrapped item as the listing.
        assertEquals(item, ok("/$id"))

        assertSaved(PATCH, body + mapOf("docenteId" to id, "docente" to "Otra", "activo" to false))
        assertSaved(PUT, mapOf("docenteId" to id, "docente" to "Maestra", "descripcion" to "D2", "biografia" to "B2"))
        assertToggles(id)
        assertDeletes("/$id", key(id))
    }
}
