/*
 * CRUD repository for Segmento entities keyed by Int, implemented by Spring Data.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Segmento
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface SegmentosRepository:CrudRepository<Segmento,Int>
