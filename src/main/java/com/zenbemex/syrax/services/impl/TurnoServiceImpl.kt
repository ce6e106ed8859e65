/*
 * Spring service for Turno entities with Int ids; GenericServiceImpl supplies the operations, and
 * this class supplies TurnosRepository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Turno
import com.zenbemex.syrax.repositories.TurnosRepository
import com.zenbemex.syrax.services.api.TurnoServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class TurnoServiceImpl : GenericServiceImpl<Turno, Int>(), TurnoServiceAPI {

    /**
     * Spring injects this lateinit field, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var repository: TurnosRepository

    override fun getDao(): CrudRepository<Turno, Int> = repository
}
