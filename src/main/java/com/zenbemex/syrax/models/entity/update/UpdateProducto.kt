/*
 * Holds an integer id and one text value, and compares instances by both fields.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateProducto(
    val productoId: Int,
    val producto: String
)
