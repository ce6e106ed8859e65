/*
 * Spring service for CarreraEscuela keyed by a CarreraEscuelaId value, so callers look rows up
 * with that id object rather than a number.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.CarreraEscuela
import com.zenbemex.syrax.models.unique.CarreraEscuelaId
import com.zenbemex.syrax.repositories.CarrerasEscuelaRepository
import com.zenbemex.syrax.services.api.CarreraEscuelaServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class CarreraEscuelaServiceImpl : GenericServiceImpl<CarreraEscuela, CarreraEscuelaId>(), CarreraEscuelaServiceAPI {

    @Autowired
    private lateinit var repository: CarrerasEscuelaRepository

    /**
     * Hands GenericServiceImpl the repository. It compiles only while CarrerasEscuelaRepository
     * keeps both type parameters matching.
     */
    override fun getDao(): CrudRepository<CarreraEscuela, CarreraEscuelaId> = repository
}
