/*
 * Connects Cuestionario entities with Int ids to the shared service logic by exposing
 * CuestionariosRepository through getDao.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Cuestionario
import com.zenbemex.syrax.repositories.CuestionariosRepository
import com.zenbemex.syrax.services.api.CuestionarioServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class CuestionarioServiceImpl : GenericServiceImpl<Cuestionario, Int>(), CuestionarioServiceAPI {

    @Autowired
    private lateinit var repository: CuestionariosRepository

    /**
     * Inherited methods depend on this, so it must not be called before Spring has injected the
     * field.
     */
    override fun getDao(): CrudRepository<Cuestionario, Int> = repository
}
