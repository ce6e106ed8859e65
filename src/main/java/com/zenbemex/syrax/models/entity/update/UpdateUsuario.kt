/*
 * Immutable record of an id, three non-null strings and a second integer id.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateUsuario(
    val usuarioId: Int,
    val nombreCompleto: String,
    val correoElectronico: String,
    val telefono: String,
    val tipoUsuarioId: Int
)
