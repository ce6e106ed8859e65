/*
 * Has the same id-plus-text shape as the other single-string types in this package.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdatePrograma(
    val programaId: Int,
    val programa: String
)
