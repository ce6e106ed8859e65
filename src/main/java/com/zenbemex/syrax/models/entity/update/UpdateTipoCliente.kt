/*
 * Immutable id-and-text holder whose generated equals and hashCode use both values.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateTipoCliente(
    val tipoClienteId: Int,
    val tipoCliente: String
)
