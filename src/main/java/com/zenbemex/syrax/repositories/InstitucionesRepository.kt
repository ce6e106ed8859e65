/*
 * CRUD repository for Institucion entities with Int keys, implemented by Spring Data at runtime.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Institucion
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface InstitucionesRepository: CrudRepository<Institucion,Int>
