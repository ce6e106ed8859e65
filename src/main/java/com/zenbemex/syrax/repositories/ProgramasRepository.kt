/*
 * CRUD repository for Programa entities keyed by Int, implemented by Spring Data.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Programa
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface ProgramasRepository: CrudRepository<Programa,Int>
