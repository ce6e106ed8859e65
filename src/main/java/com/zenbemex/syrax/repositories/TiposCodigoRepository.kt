/*
 * CRUD repository for TipoCodigo entities keyed by Int, implemented by Spring Data.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.TipoCodigo
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface TiposCodigoRepository: CrudRepository<TipoCodigo,Int>
