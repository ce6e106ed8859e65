/*
 * Spring Data CRUD access to Banco entities keyed by an Int id.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Banco
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface BancosRepository : CrudRepository<Banco, Int>
