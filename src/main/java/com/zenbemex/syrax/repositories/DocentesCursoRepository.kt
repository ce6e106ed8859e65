/*
 * Stores DocenteCurso link entities under the composite key DocenteCursoId, and lists them
 * starting from either end of the link.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.DocenteCurso
import com.zenbemex.syrax.models.unique.DocenteCursoId
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface DocentesCursoRepository: CrudRepository<DocenteCurso, DocenteCursoId> {
    /**
     * Returns every link for one curso id; the method below does the same for one docente id, and
     * both give an empty list when nothing matches.
     */
    fun findAllByCursoId(cursoId:Int): List<DocenteCurso>
    fun findAllByDocenteId(docenteId: Int): List<DocenteCurso>
}
