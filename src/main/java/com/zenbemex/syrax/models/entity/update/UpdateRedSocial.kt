/*
 * Holds one URL string and three integer ids, and all four fields are required and non-null.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateRedSocial(
    val redSocialId: Int,
    val redSocialUrl: String,
    val docenteId: Int,
    val tipoRedSocialId: Int
)
