/*
 * Spring service for Vacante entities with Int ids; GenericServiceImpl provides every operation,
 * which works on VacantesRepository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Vacante
import com.zenbemex.syrax.repositories.VacantesRepository
import com.zenbemex.syrax.services.api.VacanteServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class VacanteServiceImpl : GenericServiceImpl<Vacante, Int>(), VacanteServiceAPI {

    /**
     * Spring fills this lateinit field, so any access before injection throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var repository: VacantesRepository

    override fun getDao(): CrudRepository<Vacante, Int> = repository
}
