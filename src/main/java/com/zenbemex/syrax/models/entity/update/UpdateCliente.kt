/*
 * Groups clienteId, the name and contact strings, and fechaNacimiento stored as a Long number.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateCliente(
    val clienteId: Int,
    val nombres : String,
    val apellidoP : String,
    val apellidoM : String,
    val correoElectronico: String,
    val telefono : String,
    val fechaNacimiento: Long,
    val tipoClienteId : Int,
)
