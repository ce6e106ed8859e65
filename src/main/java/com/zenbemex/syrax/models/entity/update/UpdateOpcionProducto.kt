/*
 * Bundles eight read-only values that must all be given at construction, and copy yields an
 * altered instance.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateOpcionProducto(
    val opcionId: Int,
    val opcion: String,
    val productoId: Int,
    val precio: Double,
    val cantidad: Int,
    val segmentoId: Int,
    val iva: Double,
    val impuestos: Boolean
)
