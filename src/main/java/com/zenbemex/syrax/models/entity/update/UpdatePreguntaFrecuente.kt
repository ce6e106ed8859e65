/*
 * Bundles five required read-only values, and copy can replace any of them by name.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdatePreguntaFrecuente(
    val preguntaId: Int,
    val pregunta: String,
    val respuesta: String,
    val numeroPregunta: Int,
    val categoriaId: Int
)
