/*
 * Composite key that joins a string device id to an int client id, mapped to the DispositivoId and
 * ClienteId columns.
 */
package com.zenbemex.syrax.models.unique

import java.io.Serializable

import javax.persistence.Column
import javax.persistence.Embeddable
import javax.persistence.Id

@Embeddable
data class DispositivoClienteId(
        @Id
        @Column(name = "DispositivoId")
        val dispositivoId: String,

        @Id
        @Column(name = "ClienteId")
        val clienteId: Int
) : Serializable {
    /**
     * Both values are wrapped in single quotes, the int clienteId included, so device abc with
     * client 7 prints dispositivoId='abc', clienteId='7'.
     */
    override fun toString(): String {
        return "DispositivoClienteId(dispositivoId='$dispositivoId', clienteId='$clienteId')"
    }
}
