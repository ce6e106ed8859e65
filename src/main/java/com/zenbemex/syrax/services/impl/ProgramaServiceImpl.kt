/*
 * Spring service for Programa entities with Int ids; GenericServiceImpl supplies the behaviour,
 * and the repository below supplies the storage.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Programa
import com.zenbemex.syrax.repositories.ProgramasRepository
import com.zenbemex.syrax.services.api.ProgramaServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class ProgramaServiceImpl : GenericServiceImpl<Programa, Int>(), ProgramaServiceAPI {

    @Autowired
    private lateinit var repository: ProgramasRepository

    /**
     * Passes the injected ProgramasRepository to the base class, so it works only after Spring has
     * set the field.
     */
    override fun getDao(): CrudRepository<Programa, Int> = repository
}
