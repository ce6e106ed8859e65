/*
 * Bundles seven required read-only values, and equality compares all seven, notas and fecha
 * included.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateOrden(
    val ordenId: Int,
    val fecha: Long,
    val montoTotal: Double,
    val montoPagado: Double,
    val clienteId: Int,
    val estadoId: Int,
    val notas: String,
)
