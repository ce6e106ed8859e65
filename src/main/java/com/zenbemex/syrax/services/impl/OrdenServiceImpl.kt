/*
 * Spring service for Orden entities with Int ids; GenericServiceImpl supplies the operations, and
 * this class supplies OrdenesRepository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Orden
import com.zenbemex.syrax.repositories.OrdenesRepository
import com.zenbemex.syrax.services.api.OrdenServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class OrdenServiceImpl : GenericServiceImpl<Orden, Int>(), OrdenServiceAPI {

    /**
     * Spring injects this lateinit field, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var repository: OrdenesRepository

    override fun getDao(): CrudRepository<Orden, Int> = repository
}
