/*
 * Tests the red social endpoints through ResourceTest, seeding a row for a second docente so the
 * lookup by docente must filter by owner.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class RedSocialControllerTest : ResourceTest("/redes/sociales", "RedesSociales", "redSocialId") {

    /**
     * Each call inserts its own TiposRedSocial row, and the returned id is what the maps below
     * reference.
     */
    private fun tipo() = row("TiposRedSocial", "TipoRedSocialId", "TipoRedSocial" to "Facebook")

    @Test
    fun `every endpoint works on a red social of its own, found by its docente`() {
        val (docenteId, otroId) = docente() to docente()
        val (tipoId, otroTipoId) = tipo() to tipo()
        // This row belongs to the other docente, so the /docente lookup for docenteId must leave
        // it out.
        row("RedesSociales", "RedSocialId", "RedSocialUrl" to "x", "DocenteId" to otroId, "TipoRedSocialId" to tipoId, "Activo" to true)
        resource(mapOf("redSocialUrl" to "https://a.example", "docenteId" to docenteId, "tipoRedSocialId" to tipoId, "activo" to true),
            mapOf("redSocialUrl" to "https://b.example", "docenteId" to docenteId, "tipoRedSocialId" to tipoId, "activo" to true),
            mapOf("redSocialUrl" to "https://c.example", "docenteId" to otroId, "tipoRedSocialId" to otroTipoId)) { id ->
            assertEquals(listOf(id), ids("/docente/$docenteId"))
        }
    }
}
