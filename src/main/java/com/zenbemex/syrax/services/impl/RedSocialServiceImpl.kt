/*
 * Spring service for RedSocial entities with Int ids; its operations come from GenericServiceImpl,
 * which is handed RedesSocialesRepository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.RedSocial
import com.zenbemex.syrax.repositories.RedesSocialesRepository
import com.zenbemex.syrax.services.api.RedSocialServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class RedSocialServiceImpl : GenericServiceImpl<RedSocial, Int>(), RedSocialServiceAPI {

    /**
     * This field is filled by Spring, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var repository: RedesSocialesRepository

    override fun getDao(): CrudRepository<RedSocial, Int> = repository
}
