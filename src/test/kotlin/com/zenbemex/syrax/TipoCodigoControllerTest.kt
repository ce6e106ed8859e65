/*
 * Runs the ResourceTest checks on /tipos/codigo without toggles, and checks that ids 1 to 3 are
 * still listed beside the new row.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TipoCodigoControllerTest : ResourceTest("/tipos/codigo", "TiposCodigo", "tipoCodigoId") {

    @Test
    fun `every endpoint works on a row of its own, listed with the fixed rows`() = resource(mapOf("tipoCodigo" to "Invitación"),
        mapOf("tipoCodigo" to "Invitación (2)"), mapOf("tipoCodigo" to "Invitación (3)"), toggles = false) {
        assertTrue(ids().containsAll((1..3).toList()))
    }
}
