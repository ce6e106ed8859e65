/*
 * CRUD repository for Pagina entities keyed by Int, implemented by Spring Data.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Pagina
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface PaginasRepository: CrudRepository<Pagina,Int>
