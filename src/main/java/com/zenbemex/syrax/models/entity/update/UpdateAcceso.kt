/*
 * Immutable record of four Boolean flags, keyed by tipoUsuarioId and paginaId.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateAcceso(
    val tipoUsuarioId: Int,
    val paginaId: Int,
    val lectura: Boolean,
    val escritura: Boolean,
    val actualizacion: Boolean,
    val eliminacion: Boolean
)
