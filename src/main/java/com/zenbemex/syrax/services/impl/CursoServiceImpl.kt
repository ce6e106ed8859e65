/*
 * Spring service for Curso keyed by Int, whose only own code tells GenericServiceImpl which
 * repository to use.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Curso
import com.zenbemex.syrax.repositories.CursosRepository
import com.zenbemex.syrax.services.api.CursoServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class CursoServiceImpl : GenericServiceImpl<Curso, Int>(), CursoServiceAPI {

    /**
     * Injected by type once the bean is built; the lateinit field throws if read too early.
     */
    @Autowired
    private lateinit var repository: CursosRepository

    override fun getDao(): CrudRepository<Curso, Int> = repository
}
