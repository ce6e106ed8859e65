/*
 * Registers a Spring service for Asistencia with Int keys, reusing GenericServiceImpl and
 * supplying it just a repository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Asistencia
import com.zenbemex.syrax.repositories.AsistenciasRepository
import com.zenbemex.syrax.services.api.AsistenciaServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class AsistenciaServiceImpl : GenericServiceImpl<Asistencia, Int>(), AsistenciaServiceAPI {

    /**
     * Set by Spring after the object exists, so it cannot be used during construction.
     */
    @Autowired
    private lateinit var repository: AsistenciasRepository

    override fun getDao(): CrudRepository<Asistencia, Int> = repository
}
