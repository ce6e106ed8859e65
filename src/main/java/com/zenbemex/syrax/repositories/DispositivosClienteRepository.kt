/*
 * Stores DispositivoCliente link entities through Spring Data, identified by the composite key
 * DispositivoClienteId.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.DispositivoCliente
import com.zenbemex.syrax.models.unique.DispositivoClienteId
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository

@Repository
interface DispositivosClienteRepository: CrudRepository<DispositivoCliente, DispositivoClienteId> {
    /**
     * Lists every DispositivoCliente link of one cliente id, or an empty list when it has none.
     */
    fun findAllByClienteId(clienteId: Int): List<DispositivoCliente>
}
