/*
 * Spring service for Taller entities with Int ids; its behaviour is inherited from
 * GenericServiceImpl and runs on TalleresRepository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Taller
import com.zenbemex.syrax.repositories.TalleresRepository
import com.zenbemex.syrax.services.api.TallerServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class TallerServiceImpl : GenericServiceImpl<Taller, Int>(), TallerServiceAPI {

    /**
     * Spring injects this lateinit field, so any use before injection throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var repository: TalleresRepository

    override fun getDao(): CrudRepository<Taller, Int> = repository
}
