/*
 * Immutable record of seven fields, with fechaHoraAlta held as a raw Long.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateBlog(
    val blogId: Int,
    val titulo: String,
    val fechaHoraAlta: Long,
    val autor: String,
    val articulo: String,
    val categoriaId: Int,
    val tipoBlogId: Int
)
