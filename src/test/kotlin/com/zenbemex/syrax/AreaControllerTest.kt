/*
 * Passes three area bodies to resource. In its block, listing areas by the first institucion must
 * answer exactly the stored area's id.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class AreaControllerTest : ResourceTest("/areas", "Areas", "areaId") {

    @Test
    fun `areas are managed over HTTP`() {
        val institucion = institucion()
        resource(mapOf("area" to "Ciencias", "institucionId" to institucion, "activo" to true),
            mapOf("area" to "Artes", "institucionId" to institucion(), "activo" to false),
            mapOf("area" to "Letras", "institucionId" to institucion)) { id ->
            assertEquals(listOf(id), ids("/institucion/$institucion"))
        }
    }
}
