/*
 * Stores Categoria entities through Spring Data, with a name-derived query listing the Categoria
 * rows of one tipoCategoria id, or an empty list when none match.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Categoria
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface CategoriasRepository :CrudRepository<Categoria, Int> {
    fun findAllByTipoCategoriaId(tipoCategoriaId: Int):List<Categoria>
}
