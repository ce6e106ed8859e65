/*
 * CRUD access to RedSocial entities by Int key, plus a derived query that lists the rows for one
 * docenteId.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.RedSocial
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface RedesSocialesRepository: CrudRepository<RedSocial,Int>
{
    fun findAllByDocenteId(docenteId: Int) : List<RedSocial>
}
