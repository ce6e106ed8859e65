/*
 * Immutable value holding bancoId and banco, compared field by field.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateBanco(
    val bancoId: Int,
    val banco: String
)
