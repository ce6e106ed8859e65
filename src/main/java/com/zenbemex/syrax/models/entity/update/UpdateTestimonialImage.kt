/*
 * Shares the testimonialId field with UpdateTestimonial but carries only an image URL string.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateTestimonialImage(
    val testimonialId: Int,
    val imagenUrl: String
)
