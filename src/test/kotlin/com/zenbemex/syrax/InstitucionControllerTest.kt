/*
 * Runs the ResourceTest cycle on /instituciones, creating an active institucion and replacing it
 * with another; the expected fields leave out activo.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Test

class InstitucionControllerTest : ResourceTest("/instituciones", "Instituciones", "institucionId") {

    @Test
    fun `instituciones are listed, read, updated, replaced, toggled and deleted`() {
        val fields = mapOf("institucion" to "Instituto", "descripcion" to "Centro")
        resource(fields + ("activo" to true), mapOf("institucion" to "Colegio", "descripcion" to "Norte", "activo" to true), fields)
    }
}
