/*
 * Data class with a vacanteId and four strings; equality compares all five.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateVacante(
    val vacanteId : Int,
    val titulo : String,
    val departamento : String,
    val descripcion : String,
    val enlace : String
)
