/*
 * Service bean for InscripcionCurso keyed by Int, inheriting its operations and routing them
 * through InscripcionesCursosRepository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.InscripcionCurso
import com.zenbemex.syrax.repositories.InscripcionesCursosRepository
import com.zenbemex.syrax.services.api.InscripcionCursoServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class InscripcionCursoServiceImpl : GenericServiceImpl<InscripcionCurso, Int>(), InscripcionCursoServiceAPI {

    @Autowired
    private lateinit var repository: InscripcionesCursosRepository

    /**
     * Compiles only while InscripcionesCursosRepository extends CrudRepository<InscripcionCurso,
     * Int>, keeping ids aligned with the base class.
     */
    override fun getDao(): CrudRepository<InscripcionCurso, Int> = repository
}
