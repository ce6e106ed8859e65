/*
 * CRUD repository for Producto entities keyed by Int, implemented by Spring Data.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Producto
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface ProductosRepository: CrudRepository<Producto,Int>
