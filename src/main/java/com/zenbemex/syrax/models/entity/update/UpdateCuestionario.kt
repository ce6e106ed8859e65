/*
 * Ties cuestionarioId to a numeroPregunta held as a Double, plus opcion and respuesta.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateCuestionario(
    val cuestionarioId: Int,
    val numeroPregunta: Double,
    val opcion: Int,
    val respuesta: String
)
