/*
 * Spring service for Area rows with Int ids, whose behaviour is all inherited and bound here to
 * one repository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Area
import com.zenbemex.syrax.repositories.AreasRepository
import com.zenbemex.syrax.services.api.AreaServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class AreaServiceImpl : GenericServiceImpl<Area, Int>(), AreaServiceAPI {

    @Autowired
    private lateinit var repository: AreasRepository

    /**
     * Type-checks only because AreasRepository extends CrudRepository<Area, Int>.
     */
    override fun getDao(): CrudRepository<Area, Int> = repository
}
