/*
 * Stores Carrera entities through Spring Data, with queries derived from method names that filter
 * by area, or by institution, area and activo flag together.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Carrera
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface CarrerasRepository : CrudRepository<Carrera, Int> {
    fun findAllByAreaId(areaId: Int):List<Carrera>
    /**
     * The activo argument is an equality test, so false returns only inactive Carrera rows, not
     * all of them.
     */
    fun findAllByInstitucionIdAndAreaIdAndActivo(institucionId: Int, areaId: Int, activo: Boolean): List<Carrera>
}
