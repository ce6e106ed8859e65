/*
 * Spring service for TipoNotificacion entities with Int ids; its operations are inherited from
 * GenericServiceImpl, which is handed TiposNotificacionRepository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.TipoNotificacion
import com.zenbemex.syrax.repositories.TiposNotificacionRepository
import com.zenbemex.syrax.services.api.TipoNotificacionServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class TipoNotificacionServiceImpl : GenericServiceImpl<TipoNotificacion, Int>(), TipoNotificacionServiceAPI {

    @Autowired
    private lateinit var repository: TiposNotificacionRepository

    /**
     * Returns the injected repository as the base class's CrudRepository, so it fails if called
     * before Spring sets the field.
     */
    override fun getDao(): CrudRepository<TipoNotificacion, Int> = repository
}
