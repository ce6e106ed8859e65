/*
 * Groups four integer ids (inscripcion, cliente, curso and orden) into one immutable value.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateInscripcion(
    val inscripcionId: Int,
    val clienteId: Int,
    val cursoId: Int,
    val ordenId: Int
)
