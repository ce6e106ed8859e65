/*
 * Spring service for InscripcionTaller keyed by Int. It adds no logic and only points
 * GenericServiceImpl at its repository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.InscripcionTaller
import com.zenbemex.syrax.repositories.InscripcionesTalleresRepository
import com.zenbemex.syrax.services.api.InscripcionTallerServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class InscripcionTallerServiceImpl : GenericServiceImpl<InscripcionTaller, Int>(), InscripcionTallerServiceAPI {

    @Autowired
    private lateinit var repository: InscripcionesTalleresRepository

    /**
     * Inherited calls rely on this, so they fail if made before Spring injects
     * InscripcionesTalleresRepository.
     */
    override fun getDao(): CrudRepository<InscripcionTaller, Int> = repository
}
