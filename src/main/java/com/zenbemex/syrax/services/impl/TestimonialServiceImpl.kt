/*
 * Spring service for Testimonial entities with Int ids; GenericServiceImpl provides the
 * operations, which use the repository below.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Testimonial
import com.zenbemex.syrax.repositories.TestimonialesRepository
import com.zenbemex.syrax.services.api.TestimonialServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class TestimonialServiceImpl : GenericServiceImpl<Testimonial, Int>(), TestimonialServiceAPI {

    @Autowired
    private lateinit var repository: TestimonialesRepository

    /**
     * Returns TestimonialesRepository to the generic base class; it can be called only after
     * Spring has filled the lateinit field.
     */
    override fun getDao(): CrudRepository<Testimonial, Int> = repository
}
