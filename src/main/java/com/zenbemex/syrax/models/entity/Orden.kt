/*
 * Maps the Ordenes table through JPA, recording a total amount, the amount paid, the client, a
 * status and notes for each row. ClienteId and EstadoId are each mapped as a writable Int and as a
 * read-only relation, so status changes must go through estadoId. The secondary constructor
 * creates a new pending order from just a total and a client.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO
import com.zenbemex.syrax.utils.EstadoDef
import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id
import javax.persistence.JoinColumn
import javax.persistence.OneToOne

@Entity(name = "Ordenes")
class Orden(
    @field:Id
    @field:GeneratedValue(strategy = GenerationType.IDENTITY)
    @field:Column(name = "OrdenId")
    val ordenId: Int,

    @field:Column(name = "Fecha")
    var fecha: Long,

    @field:Column(name = "MontoTotal")
    var montoTotal: Double,

    @field:Column(name = "MontoPagado")
    var montoPagado: Double,

    @field:Column(name = "ClienteId")
    var clienteId: Int,

    @field:OneToOne
    @field:JoinColumn(name = "ClienteId", insertable = false, updatable = false)
    val cliente: Cliente?,

    @field:Column(name = "EstadoId")
    var estadoId: Int,

    @field:OneToOne
    @field:JoinColumn(name = "EstadoId", insertable = false, updatable = false)
    val estado: Estado?,

    @field:Column(name = "Notas")
    var notas: String
) : DTO() {
    /**
     * For example, Orden(250.0, 7) yields ordenId 0, which the database replaces on insert. It
     * sets fecha to the current epoch milliseconds, montoPagado to 0.0, estadoId to
     * EstadoDef.PENDIENTE, both relations to null and notas to an empty string.
     */
    constructor(
        montoTotal: Double,
        clienteId: Int
    ) : this(
        0,
        System.currentTimeMillis(),
        montoTotal,
        0.0,
        clienteId,
        null,
        EstadoDef.PENDIENTE,
        null,
        ""
    )

    /**
     * Nests the Cliente and Estado strings, which print as null on an order built through the
     * short constructor until it is reloaded.
     */
    override fun toString(): String {
        return "Orden(ordenId=$ordenId, fecha=$fecha, montoTotal=$montoTotal, montoPagado=$montoPagado, clienteId=$clienteId, cliente=$cliente, estadoId=$estadoId, estado=$estado, notas='$notas')"
    }
}
