/*
 * Spring Data repository for Acceso rows keyed by AccesoId, with one lookup derived from its
 * method name.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Acceso
import com.zenbemex.syrax.models.unique.AccesoId

import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface AccesosRepository : CrudRepository<Acceso, AccesoId> {
    /**
     * Returns every row whose tipoUsuarioId equals the argument, or an empty list when none do.
     */
    fun findAllByTipoUsuarioId(tipoUsuarioId: Int): List<Acceso>
}
