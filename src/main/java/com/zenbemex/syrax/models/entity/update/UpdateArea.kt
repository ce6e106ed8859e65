/*
 * Immutable value pairing an area name with areaId and institucionId.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateArea(
    val areaId: Int,
    val area: String,
    val institucionId: Int
)
