/*
 * Bundles the ids, cantidad and three Double price values into one immutable record.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateCarrito(
    val carritoId: Int,
    val ordenId: Int,
    val productoId: Int,
    val opcionId: Int,
    val cantidad: Int,
    val precioUnitario: Double,
    val precioTotal: Double,
    val totalImpuestos: Double
)
