/*
 * Spring Data CRUD repository for GaleriaBlog entities keyed by Int, adding no queries of its own.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.GaleriaBlog
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface GaleriaBlogsRepository : CrudRepository<GaleriaBlog, Int> {
}
