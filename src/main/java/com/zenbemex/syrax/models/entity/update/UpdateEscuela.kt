/*
 * Immutable record of an Int escuelaId, a String escuela and an Int institucionId.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateEscuela(
    val escuelaId : Int,
    val escuela : String,
    val institucionId : Int
)
