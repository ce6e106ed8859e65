/*
 * Runs the resource routine on /galeria/blog with set blogId values 7 and 8 rather than rows made
 * by the test. The third body leaves out imagenUrl and activo.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Test

class GaleriaBlogControllerTest : ResourceTest("/galeria/blog", "GaleriaBlog", "galeriaId") {

    @Test
    fun `gallery images are listed, read, updated, replaced, toggled and deleted`() = resource(
        mapOf("blogId" to 7, "imagenUrl" to "a.png", "activo" to true), mapOf("blogId" to 8, "imagenUrl" to "b.png", "activo" to true),
        mapOf("blogId" to 7))
}
