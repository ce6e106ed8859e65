/*
 * Spring service for TipoAsistencia entities with Int ids; its operations come from
 * GenericServiceImpl, which is handed TiposAsistenciaRepository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.TipoAsistencia
import com.zenbemex.syrax.repositories.TiposAsistenciaRepository
import com.zenbemex.syrax.services.api.TipoAsistenciaServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class TipoAsistenciaServiceImpl : GenericServiceImpl<TipoAsistencia, Int>(), TipoAsistenciaServiceAPI {

    /**
     * This lateinit field is set by Spring, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var repository: TiposAsistenciaRepository

    override fun getDao(): CrudRepository<TipoAsistencia, Int> = repository
}
