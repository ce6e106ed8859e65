/*
 * Immutable pair linking an Int docenteId to a String imagenUrl.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateDocenteImage(
    val docenteId : Int,
    val imagenUrl : String
)
