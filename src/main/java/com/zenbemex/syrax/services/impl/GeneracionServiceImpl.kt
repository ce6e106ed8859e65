/*
 * Generacion service bean keyed by Int, combining the GeneracionServiceAPI contract with
 * GenericServiceImpl code and one repository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Generacion
import com.zenbemex.syrax.repositories.GeneracionesRepository
import com.zenbemex.syrax.services.api.GeneracionServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class GeneracionServiceImpl : GenericServiceImpl<Generacion, Int>(), GeneracionServiceAPI {

    @Autowired
    private lateinit var repository: GeneracionesRepository

    /**
     * Every inherited operation goes through this, so all Generacion storage follows whatever
     * repository it returns.
     */
    override fun getDao(): CrudRepository<Generacion, Int> = repository
}
