/*
 * Immutable value linking blogId to an imagenUrl string, compared field by field.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateBlogImage(
    val blogId: Int,
    val imagenUrl: String
)
