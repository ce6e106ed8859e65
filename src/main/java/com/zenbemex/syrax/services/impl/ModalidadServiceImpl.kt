/*
 * Spring service for Modalidad entities with Int ids; the behaviour comes from GenericServiceImpl,
 * which is handed the repository below.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Modalidad
import com.zenbemex.syrax.repositories.ModalidadesRepository
import com.zenbemex.syrax.services.api.ModalidadServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class ModalidadServiceImpl : GenericServiceImpl<Modalidad, Int>(), ModalidadServiceAPI {

    /**
     * This is a lateinit field filled by Spring, so any use before injection throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var repository: ModalidadesRepository

    override fun getDao(): CrudRepository<Modalidad, Int> = repository
}
