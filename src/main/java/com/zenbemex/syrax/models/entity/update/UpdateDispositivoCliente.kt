/*
 * Immutable record pairing a String dispositivoId with an Int clienteId and a Long
 * fechaActualizacion.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateDispositivoCliente(
    val dispositivoId : String,
    val clienteId : Int,
    val fechaActualizacion : Long
)
