/*
 * Pairs a galeriaId with an imagenUrl string in one immutable value object.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateGaleriaBlogImage(
    val galeriaId: Int,
    val imagenUrl: String
)
