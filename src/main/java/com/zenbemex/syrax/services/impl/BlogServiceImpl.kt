/*
 * Binds the generic service logic to Blog records with Int ids through a Spring-injected
 * BlogsRepository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Blog
import com.zenbemex.syrax.repositories.BlogsRepository
import com.zenbemex.syrax.services.api.BlogServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class BlogServiceImpl : GenericServiceImpl<Blog, Int>(), BlogServiceAPI {

    /**
     * Not set until Spring injects it after the constructor runs, so earlier access throws.
     */
    @Autowired
    private lateinit var repository: BlogsRepository

    override fun getDao(): CrudRepository<Blog, Int> = repository
}
