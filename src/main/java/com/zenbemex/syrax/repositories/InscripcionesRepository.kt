/*
 * CRUD access to Inscripcion entities by Int key. The name-derived list queries filter by cliente,
 * by curso, by both, or by orden, and each returns an empty list when nothing matches.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Inscripcion
import org.springframework.data.jpa.repository.Query
import org.springframework.data.repository.CrudRepository
import org.springframework.data.repository.query.Param
import org.springframework.stereotype.Repository

@Repository
interface InscripcionesRepository: CrudRepository<Inscripcion,Int>{
    fun findAllByClienteIdAndCursoId(clienteId:Int, cursoId:Int): List<Inscripcion>
    fun findAllByClienteId(clienteId:Int): List<Inscripcion>
    fun findAllByCursoId(cursoId:Int): List<Inscripcion>
    fun findAllByOrdenId(ordenId:Int): List<Inscripcion>
    /**
     * The count SQL joins each Inscripciones row to its course and to its order. It counts the
     * rows for the given cursoId whose order has the given estadoId.
     */
    @Query(
            countQuery = "SELECT COUNT(*) FROM Inscripciones " +
                            "INNER JOIN Cursos ON Cursos.cursoId = Inscripciones.cursoId " +
                            "INNER JOIN Ordenes ON Inscripciones.ordenId = Ordenes.ordenId " +
                            "WHERE Cursos.cursoId = :cursoId AND Ordenes.estadoId = :estadoId"
    )
    fun countByCursoCursoIdAndOrdenEstadoId(@Param("cursoId") cursoId: Int, @Param("estadoId") estadoId: Int): Int
}
