/*
 * Runs the ResourceTest checks on /testimoniales, toggles included. The PUT body sends no activo,
 * so the expected row keeps the true that the final enable leaves.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Test

class TestimonialControllerTest : ResourceTest("/testimoniales", "Testimoniales", "testimonialId") {

    @Test
    fun `every endpoint works on a testimonial of its own`() = resource(
        mapOf("cliente" to "Ana", "curso" to "Excel", "descripcion" to "Muy bueno", "imagenUrl" to "a.png", "activo" to true),
        mapOf("cliente" to "Luis", "curso" to "Word", "descripcion" to "Bueno", "imagenUrl" to "b.png", "activo" to true),
        mapOf("cliente" to "Eva", "curso" to "Access", "descripcion" to "Excelente"))
}
