/*
 * CRUD repository for Vacante entities keyed by Int, implemented by Spring Data.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Vacante
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface VacantesRepository : CrudRepository<Vacante, Int>
