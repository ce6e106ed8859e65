/*
 * Docente service with Int keys. Behaviour is inherited and storage comes from the injected
 * DocenteRepository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Docente
import com.zenbemex.syrax.repositories.DocenteRepository
import com.zenbemex.syrax.services.api.DocenteServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class DocenteServiceImpl : GenericServiceImpl<Docente, Int>(), DocenteServiceAPI {

    @Autowired
    private lateinit var repository: DocenteRepository

    /**
     * Inherited methods reach the database through this, so they work only after injection has
     * completed.
     */
    override fun getDao(): CrudRepository<Docente, Int> = repository
}
