/*
 * Holds an integer id and three non-null text fields, and equality compares all four values.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateTestimonial(
    val testimonialId: Int,
    val cliente: String,
    val curso: String,
    val descripcion: String
)
