/*
 * Spring service for DispositivoCliente keyed by a DispositivoClienteId value object. All
 * operations are inherited and run against DispositivosClienteRepository.
 */
package com.zenbemex.syrax.services.impl

import com.zenbemex.syrax.commons.GenericServiceImpl
import com.zenbemex.syrax.models.entity.DispositivoCliente
import com.zenbemex.syrax.models.unique.DispositivoClienteId
import com.zenbemex.syrax.repositories.DispositivosClienteRepository
import com.zenbemex.syrax.services.api.DispositivoClienteServiceAPI
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Service

@Service
class DispositivoClienteServiceImpl : GenericServiceImpl<DispositivoCliente, DispositivoClienteId>(), DispositivoClienteServiceAPI {

    /**
     * Assigned by Spring after construction, so earlier reads throw
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var repository: DispositivosClienteRepository

    /**
     * The id type here must match DispositivoClienteServiceAPI and the base class.
     */
    override fun getDao(): CrudRepository<DispositivoCliente, DispositivoClienteId> = repository
}
