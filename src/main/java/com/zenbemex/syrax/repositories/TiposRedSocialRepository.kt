/*
 * CRUD repository for TipoRedSocial entities keyed by Int, implemented by Spring Data at runtime.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.TipoRedSocial
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface TiposRedSocialRepository: CrudRepository<TipoRedSocial,Int>
