/*
 * Spring service for MetodoPago entities with Int ids; GenericServiceImpl supplies the operations,
 * and this class only chooses the repository they use.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.MetodoPago
import com.zenbemex.syrax.repositories.MetodosPagoRepository
import com.zenbemex.syrax.services.api.MetodoPagoServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class MetodoPagoServiceImpl : GenericServiceImpl<MetodoPago, Int>(), MetodoPagoServiceAPI {

    @Autowired
    private lateinit var repository: MetodosPagoRepository

    /**
     * Returns the injected MetodosPagoRepository as the CrudRepository for the generic base class,
     * so it works only after injection.
     */
    override fun getDao(): CrudRepository<MetodoPago, Int> = repository
}
