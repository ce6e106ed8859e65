/*
 * Stores Codigo entities through Spring Data, keyed by cliente id: deletes all or one Codigo of a
 * Cliente, or fetches its Codigo.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.entity.Codigo
import org.springframework.data.repository.CrudRepository
import org.springframework.stereotype.Repository
import org.springframework.transaction.annotation.Transactional
import java.util.Optional

@Repository
interface CodigosRepository : CrudRepository<Codigo, Int> {
    /**
     * Derived deletes find the matching rows and then remove them, so each call is wrapped in a
     * transaction when the caller has none.
     */
    @Transactional
    fun deleteAllByClienteId(clienteId: Int)
    @Transactional
    fun deleteByClienteIdAndCodigo(clienteId: Int, codigo: Int)
    /**
     * Empty when the Cliente has no Codigo; several matches make this single-result lookup throw.
     */
    @Transactional
    fun findCodigoByClienteId(clienteId: Int):Optional<Codigo>
}
