/*
 * CRUD repository for TipoUsuario entities keyed by Int, implemented by Spring Data at runtime.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.TipoUsuario
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface TiposUsuarioRepository: CrudRepository<TipoUsuario,Int>
