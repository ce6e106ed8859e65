/*
 * Runs the resource routine on /generaciones with two generacion labels. The third body repeats
 * the first label without activo.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Test

class GeneracionControllerTest : ResourceTest("/generaciones", "Generaciones", "generacionId") {

    @Test
    fun `generaciones are listed, read, updated, replaced, toggled and deleted`() = resource(
        mapOf("generacion" to "2030", "activo" to true), mapOf("generacion" to "2031", "activo" to true), mapOf("generacion" to "2030"))
}
