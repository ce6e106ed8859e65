/*
 * Holds a galeriaId paired with a blogId as an immutable value compared field by field.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateGaleriaBlog(
    val galeriaId: Int,
    val blogId: Int
)
