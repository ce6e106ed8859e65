/*
 * Spring Data CRUD repository for Estado entities keyed by Int, with no extra queries.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Estado
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface EstadosRepository : CrudRepository<Estado, Int> {
}
