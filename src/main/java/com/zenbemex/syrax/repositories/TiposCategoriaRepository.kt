/*
 * CRUD repository for TipoCategoria entities keyed by Int, implemented by Spring Data at runtime.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.TipoCategoria
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface TiposCategoriaRepository: CrudRepository<TipoCategoria,Int>
