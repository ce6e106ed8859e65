/*
 * Pairs a horarioId with an imagenUrl string in one immutable value object.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateHorarioImage(
    val horarioId: Int,
    val imagenUrl: String
)
