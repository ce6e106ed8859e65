/*
 * Spring service for GaleriaBlog with Int ids, entirely inherited apart from choosing
 * GaleriaBlogsRepository for storage.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.GaleriaBlog
import com.zenbemex.syrax.repositories.GaleriaBlogsRepository
import com.zenbemex.syrax.services.api.GaleriaBlogServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class GaleriaBlogServiceImpl : GenericServiceImpl<GaleriaBlog, Int>(), GaleriaBlogServiceAPI {

    /**
     * Injected after construction, so any use from a constructor or init block throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var repository: GaleriaBlogsRepository

    override fun getDao(): CrudRepository<GaleriaBlog, Int> = repository
}
