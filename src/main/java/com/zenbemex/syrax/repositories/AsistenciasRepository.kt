/*
 * Spring Data repository for attendance records, queried by course, client and a date stored as
 * separate int year, month, day and hour fields.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Asistencia

import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface AsistenciasRepository : CrudRepository<Asistencia, Int> {
    /**
     * Puts the newest records first by sorting on year, then month, day and hour, each in
     * descending order.
     */
    fun findAllByCursoIdAndClienteIdOrderByAnioDescMesDescDiaDescHoraDesc(cursoId: Int, clienteId: Int): List<Asistencia>
    /**
     * Matches one client in one course on an exact day, and the name asks for no ordering.
     */
    fun findAllByCursoIdAndClienteIdAndAnioAndMesAndDia(cursoId: Int, clienteId: Int, anio: Int, mes: Int, dia: Int): List<Asistencia>
    /**
     * Returns all clients of a course on one day, and because year, month and day are fixed, only
     * the hour ordering affects the result.
     */
    fun findAllByCursoIdAndAnioAndMesAndDiaOrderByAnioDescMesDescDiaDescHoraDesc(cursoId: Int, anio: Int, mes: Int, dia: Int): List<Asistencia>
}
