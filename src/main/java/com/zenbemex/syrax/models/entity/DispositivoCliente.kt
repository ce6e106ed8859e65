/*
 * Links a device id to a client id for JPA, recording when that pairing was last updated.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO
import com.zenbemex.syrax.models.unique.DispositivoClienteId

import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.Id
import javax.persistence.IdClass
import javax.persistence.Table

@IdClass(DispositivoClienteId::class)
@Entity
@Table(name = "DispositivosCliente")
class DispositivoCliente(
        @Id @Column(name = "DispositivoId") val dispositivoId: String,
        @Id @Column(name = "ClienteId") val clienteId: Int,
        @Column(name = "FechaActualizacion") var fechaActualizacion: Long
) : DTO() {
    override fun toString(): String {
        return "DispositivoCliente(dispositivoId='$dispositivoId', clienteId=$clienteId, fechaActualizacion=$fechaActualizacion)"
    }
}
