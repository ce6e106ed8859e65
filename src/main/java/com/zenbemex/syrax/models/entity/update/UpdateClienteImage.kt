/*
 * Pairs a clienteId with one imagenUrl string in an immutable value.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateClienteImage(
    val clienteId: Int,
    val imagenUrl: String
)
