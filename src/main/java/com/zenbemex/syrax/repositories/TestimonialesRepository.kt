/*
 * CRUD repository for Testimonial entities keyed by Int, implemented by Spring Data at runtime.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Testimonial
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface TestimonialesRepository:CrudRepository<Testimonial, Int>
