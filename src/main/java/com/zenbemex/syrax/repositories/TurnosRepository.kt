/*
 * CRUD repository for Turno entities keyed by Int, implemented by Spring Data.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Turno
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface TurnosRepository: CrudRepository<Turno,Int>
