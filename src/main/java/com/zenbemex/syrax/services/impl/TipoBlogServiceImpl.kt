/*
 * Spring service for TipoBlog entities with Int ids; all of its behaviour is inherited from
 * GenericServiceImpl over the repository below.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.TipoBlog
import com.zenbemex.syrax.repositories.TiposBlogRepository
import com.zenbemex.syrax.services.api.TipoBlogServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class TipoBlogServiceImpl : GenericServiceImpl<TipoBlog, Int>(), TipoBlogServiceAPI {

    @Autowired
    private lateinit var repository: TiposBlogRepository

    /**
     * Hands TiposBlogRepository to the base class as its CrudRepository, which works only after
     * injection.
     */
    override fun getDao(): CrudRepository<TipoBlog, Int> = repository
}
