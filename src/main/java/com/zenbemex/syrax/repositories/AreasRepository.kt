/*
 * Spring Data repository for Area entities with int ids, filtered by institution.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Area

import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface AreasRepository : CrudRepository<Area, Int> {
    fun findAllByInstitucionId(institucionId: Int): List<Area>
    /**
     * Narrows the institution filter to rows whose activo flag equals the argument, so passing
     * false lists only inactive areas.
     */
    fun findAllByInstitucionIdAndActivo(institucionId: Int, activo: Boolean): List<Area>
}
