/*
 * Stores Cliente entities through Spring Data, with a lookup by correoElectronico.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Cliente
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository
import java.util.Optional

@Repository
interface ClientesRepository : CrudRepository<Cliente, Int> {
    /**
     * Gives an empty Optional when no Cliente has this exact value; more than one match makes
     * Spring Data throw instead.
     */
    fun findClienteByCorreoElectronico(correoElectronico: String): Optional<Cliente>
}
