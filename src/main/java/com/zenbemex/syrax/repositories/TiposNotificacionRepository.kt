/*
 * CRUD repository for TipoNotificacion entities keyed by Int, implemented by Spring Data at
 * runtime.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.TipoNotificacion
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface TiposNotificacionRepository: CrudRepository<TipoNotificacion,Int>
