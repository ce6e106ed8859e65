/*
 * Spring service for DocenteCurso identified by a DocenteCursoId object. It adds nothing beyond
 * wiring the generic logic to its repository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.DocenteCurso
import com.zenbemex.syrax.models.unique.DocenteCursoId
import com.zenbemex.syrax.repositories.DocentesCursoRepository
import com.zenbemex.syrax.services.api.DocenteCursoServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class DocenteCursoServiceImpl : GenericServiceImpl<DocenteCurso, DocenteCursoId>(), DocenteCursoServiceAPI {

    /**
     * Set by Spring after construction. A missing DocentesCursoRepository bean stops the context
     * from starting.
     */
    @Autowired
    private lateinit var repository: DocentesCursoRepository

    override fun getDao(): CrudRepository<DocenteCurso, DocenteCursoId> = repository
}
