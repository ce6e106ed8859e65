/*
 * Spring service bean for Codigo keyed by Int. GenericServiceImpl supplies the operations and this
 * class supplies the repository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Codigo
import com.zenbemex.syrax.repositories.CodigosRepository
import com.zenbemex.syrax.services.api.CodigoServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class CodigoServiceImpl : GenericServiceImpl<Codigo, Int>(), CodigoServiceAPI {

    /**
     * Not available during construction: Spring assigns it afterwards, and reading it first
     * throws.
     */
    @Autowired
    private lateinit var repository: CodigosRepository

    override fun getDao(): CrudRepository<Codigo, Int> = repository
}
