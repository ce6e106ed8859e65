/*
 * CRUD access to Notificacion entities. The derived query lists one cliente's rows that have the
 * given activo flag, with the newest fecha first.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Notificacion
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface NotificacionesRepository: CrudRepository<Notificacion,Int>{
    fun findAllByClienteIdAndActivoOrderByFechaDesc(clienteId: Int, activo: Boolean): List<Notificacion>
}
