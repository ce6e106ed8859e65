/*
 * Carries seat totals: maximum, pending, cancelled, completed and available.
 */
package com.zenbemex.syrax.models.common

data class Cupo(
        val maximoAsientos: Int,
        val pendientes: Int,
        val cancelados: Int,
        val completados: Int,
        val disponibilidad: Int
)
