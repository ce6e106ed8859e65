/*
 * Immutable record of one Int docenteId and three String fields.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateDocente(
    val docenteId : Int,
    val docente : String,
    val descripcion : String,
    val biografia : String
)
