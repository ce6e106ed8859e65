/*
 * Spring service for Segmento entities with Int ids; GenericServiceImpl provides every operation,
 * and this class only names the repository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Segmento
import com.zenbemex.syrax.repositories.SegmentosRepository
import com.zenbemex.syrax.services.api.SegmentoServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class SegmentoServiceImpl : GenericServiceImpl<Segmento, Int>(), SegmentoServiceAPI {

    @Autowired
    private lateinit var repository: SegmentosRepository

    /**
     * Gives the base class its CrudRepository; it reads the lateinit field, so it fails before
     * Spring injects it.
     */
    override fun getDao(): CrudRepository<Segmento, Int> = repository
}
