/*
 * CRUD repository for TipoCliente entities keyed by Int, implemented by Spring Data at runtime.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.TipoCliente
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface TiposClienteRepository: CrudRepository<TipoCliente,Int>
