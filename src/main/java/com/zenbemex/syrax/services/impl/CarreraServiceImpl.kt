/*
 * Spring service for Carrera with Int keys. It has no methods of its own beyond naming the
 * repository to use.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Carrera
import com.zenbemex.syrax.repositories.CarrerasRepository
import com.zenbemex.syrax.services.api.CarreraServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class CarreraServiceImpl : GenericServiceImpl<Carrera, Int>(), CarreraServiceAPI {

    /**
     * Autowired by type after construction, so exactly one matching CarrerasRepository bean must
     * exist.
     */
    @Autowired
    private lateinit var repository: CarrerasRepository

    override fun getDao(): CrudRepository<Carrera, Int> = repository
}
