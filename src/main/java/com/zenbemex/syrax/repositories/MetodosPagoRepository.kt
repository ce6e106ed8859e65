/*
 * CRUD repository for MetodoPago entities keyed by Int, implemented by Spring Data.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.MetodoPago
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface MetodosPagoRepository: CrudRepository<MetodoPago,Int>
