/*
 * CRUD repository for TipoBlog entities keyed by Int, implemented by Spring Data.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.TipoBlog
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface TiposBlogRepository : CrudRepository<TipoBlog, Int>
