/*
 * Data class pairing a usuarioId with an imagenUrl string; equality compares both fields.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateUsuarioImage(
    val usuarioId : Int,
    val imagenUrl : String
)
