/*
 * Spring service for NumeroPago entities with Int ids; GenericServiceImpl provides the operations,
 * and this class only names the repository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.NumeroPago
import com.zenbemex.syrax.repositories.NumeroPagosRepository
import com.zenbemex.syrax.services.api.NumeroPagoServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class NumeroPagoServiceImpl : GenericServiceImpl<NumeroPago, Int>(), NumeroPagoServiceAPI {

    /**
     * Spring fills this lateinit field, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var repository: NumeroPagosRepository

    override fun getDao(): CrudRepository<NumeroPago, Int> = repository
}
