/*
 * Spring service for Inscripcion with Int ids, inherited in full and given storage by
 * InscripcionesRepository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Inscripcion
import com.zenbemex.syrax.repositories.InscripcionesRepository
import com.zenbemex.syrax.services.api.InscripcionServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class InscripcionServiceImpl : GenericServiceImpl<Inscripcion, Int>(), InscripcionServiceAPI {

    /**
     * Filled by Spring after construction; before that, reading it throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var repository: InscripcionesRepository

    override fun getDao(): CrudRepository<Inscripcion, Int> = repository
}
