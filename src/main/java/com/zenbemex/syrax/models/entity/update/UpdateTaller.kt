/*
 * Holds an integer id and five text fields, and the dates and hours stay plain Strings with no
 * format enforced.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateTaller(
    val tallerId: Int,
    val taller: String,
    val fechaInicio: String,
    val fechaFin: String,
    val horas: String,
    val descripcion: String
)
