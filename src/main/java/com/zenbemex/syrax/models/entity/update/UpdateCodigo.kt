/*
 * Holds codigo as an Int alongside codigoId, tipoCodigoId and clienteId in one value.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateCodigo(
    val codigoId: Int,
    val codigo: Int,
    val tipoCodigoId: Int,
    val clienteId: Int
)
