/*
 * CRUD repository for Generacion entities keyed by Int, implemented by Spring Data at runtime.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Generacion
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface GeneracionesRepository: CrudRepository<Generacion,Int>
