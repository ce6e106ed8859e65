/*
 * CRUD access to PreguntaFrecuente entities by Int key. findAllByCategoriaId lists every row for
 * one categoriaId, or an empty list when none match.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.PreguntaFrecuente
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface PreguntasFrecuentesRepository: CrudRepository<PreguntaFrecuente,Int>{
    fun findAllByCategoriaId(categoriaId:Int): List<PreguntaFrecuente>
}
