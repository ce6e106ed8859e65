/*
 * Spring service for Notificacion entities with Int ids; its operations come from
 * GenericServiceImpl, and the NotificacionesRepository field supplies storage.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Notificacion
import com.zenbemex.syrax.repositories.NotificacionesRepository
import com.zenbemex.syrax.services.api.NotificacionServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class NotificacionServiceImpl : GenericServiceImpl<Notificacion, Int>(), NotificacionServiceAPI {

    @Autowired
    private lateinit var repository: NotificacionesRepository

    /**
     * This override is where the base class gets its CrudRepository; it reads the lateinit field,
     * so it needs injection to have happened.
     */
    override fun getDao(): CrudRepository<Notificacion, Int> = repository
}
