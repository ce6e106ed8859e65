/*
 * Stores Curso entities through Spring Data, with name-derived queries that combine the activo
 * flag with turno, institucion, programa and generacion filters.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Curso
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface CursosRepository: CrudRepository<Curso, Int>{
    /**
     * Each activo argument is an equality test: false returns only inactive Curso rows, never all
     * of them.
     */
    fun findAllByActivo(activo: Boolean): List<Curso>
    fun findAllByTurnoIdAndActivo(turnoId: Int, activo: Boolean): List<Curso>
    fun findAllByInstitucionIdAndActivo(institucionId: Int, activo: Boolean): List<Curso>
    fun findAllByInstitucionIdAndTurnoIdAndActivo(institucionId: Int, turnoId: Int, activo: Boolean): List<Curso>
    fun findAllByInstitucionIdAndProgramaIdAndActivo(institucionId: Int, programaId: Int, activo: Boolean): List<Curso>
    /**
     * Unlike the other queries here, this one has no activo filter, so it returns inactive Curso
     * rows for the given institucion, programa, generacion and turno as well.
     */
    fun findAllByInstitucionIdAndProgramaIdAndGeneracionIdAndTurnoId(institucionId: Int, programaId: Int, generacionId: Int, turnoId: Int): List<Curso>
}
