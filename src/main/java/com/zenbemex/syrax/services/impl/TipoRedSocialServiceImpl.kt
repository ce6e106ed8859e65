/*
 * Spring service for TipoRedSocial entities with Int ids; GenericServiceImpl provides the
 * operations, and this class only names their repository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.TipoRedSocial
import com.zenbemex.syrax.repositories.TiposRedSocialRepository
import com.zenbemex.syrax.services.api.TipoRedSocialServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class TipoRedSocialServiceImpl : GenericServiceImpl<TipoRedSocial, Int>(), TipoRedSocialServiceAPI {

    /**
     * This lateinit field is filled by Spring, so any use before injection throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var repository: TiposRedSocialRepository

    override fun getDao(): CrudRepository<TipoRedSocial, Int> = repository
}
