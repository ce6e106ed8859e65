/*
 * Data class pairing a vacanteId with an imagenUrl string; copy() can replace either field.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateVacanteImage(
    val vacanteId : Int,
    val imagenUrl : String
)
