/*
 * Carries categoriaId together with categoria, orden and tipoCategoriaId as one immutable value.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateCategoria(
    val categoriaId: Int,
    val categoria: String,
    val orden: Int,
    val tipoCategoriaId: Int
)
