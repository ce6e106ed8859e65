/*
 * Pairs a horarioId with a cursoId, and the generated equality compares both.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateHorario(
    val horarioId: Int,
    val cursoId: Int
)
