/*
 * Runs the ResourceTest checks on /tipos/red/social with one text field per body, leaving out the
 * enable and disable calls.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Test

class TipoRedSocialControllerTest : ResourceTest("/tipos/red/social", "TiposRedSocial", "tipoRedSocialId") {

    @Test
    fun `every endpoint works on a row of its own`() = resource(mapOf("tipoRedSocial" to "Facebook"),
        mapOf("tipoRedSocial" to "Facebook (2)"), mapOf("tipoRedSocial" to "Facebook (3)"), toggles = false)
}
