/*
 * Runs the ResourceTest checks on /vacantes, toggles included. fechaPublicacion goes as a Long,
 * and the PUT body leaves it, imagenUrl and activo as the PATCH set them.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Test

class VacanteControllerTest : ResourceTest("/vacantes", "Vacantes", "vacanteId") {

    @Test
    fun `every endpoint works on a vacante of its own`() = resource(
        mapOf("titulo" to "Docente", "departamento" to "Idiomas", "descripcion" to "Inglés", "enlace" to "https://a.example",
            "fechaPublicacion" to 1700000000000, "imagenUrl" to "a.png", "activo" to true),
        mapOf("titulo" to "Asistente", "departamento" to "Cómputo", "descripcion" to "Redes", "enlace" to "https://b.example",
            "fechaPublicacion" to 1800000000000, "imagenUrl" to "b.png", "activo" to true),
        mapOf("titulo" to "Coordinador", "departamento" to "Ventas", "descripcion" to "Cursos", "enlace" to "https://c.example"))
}
