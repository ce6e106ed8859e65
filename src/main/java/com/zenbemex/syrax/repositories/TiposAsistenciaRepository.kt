/*
 * CRUD repository for TipoAsistencia entities keyed by Int, implemented by Spring Data at runtime.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.TipoAsistencia
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface TiposAsistenciaRepository: CrudRepository<TipoAsistencia, Int>
