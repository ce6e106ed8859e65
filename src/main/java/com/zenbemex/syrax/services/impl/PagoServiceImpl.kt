/*
 * Spring service for Pago entities with Int ids; its operations come from GenericServiceImpl,
 * which is handed PagosRepository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.Pago
import com.zenbemex.syrax.repositories.PagosRepository
import com.zenbemex.syrax.services.api.PagoServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class PagoServiceImpl : GenericServiceImpl<Pago, Int>(), PagoServiceAPI {

    /**
     * Spring injects this lateinit field, so any access before injection throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var repository: PagosRepository

    override fun getDao(): CrudRepository<Pago, Int> = repository
}
