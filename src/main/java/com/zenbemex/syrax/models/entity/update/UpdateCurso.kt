/*
 * Holds read-only course values: a code, dates as Long values, times and weekdays as strings, seat
 * and class counts, and the Int ids of related records.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateCurso(
    val cursoId: Int,
    val codigo: String,
    val fechaInicio: Long,
    val fechaFin: Long,
    val fechaLimite: Long,
    val horaInicio: String,
    val horaFin: String,
    val numeroClases: Int,
    val duracionClases: Double,
    val diasSemana: String,
    val maximoAsientos: Int,
    val programaId: Int,
    val opcionId: Int,
    val productoId: Int,
    val institucionId: Int,
    val generacionId: Int,
    val turnoId: Int,
)
