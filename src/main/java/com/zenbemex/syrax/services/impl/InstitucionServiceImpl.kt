/*
 * Institucion service with Int keys, whose operations all come from GenericServiceImpl and run on
 * InstitucionesRepository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Institucion
import com.zenbemex.syrax.repositories.InstitucionesRepository
import com.zenbemex.syrax.services.api.InstitucionServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class InstitucionServiceImpl : GenericServiceImpl<Institucion, Int>(), InstitucionServiceAPI {

    /**
     * This lateinit field is injected by Spring, so it is set only once Spring has finished
     * building the bean.
     */
    @Autowired
    private lateinit var repository: InstitucionesRepository

    override fun getDao(): CrudRepository<Institucion, Int> = repository
}
