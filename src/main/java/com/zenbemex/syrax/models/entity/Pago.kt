/*
 * Maps the Pagos table to a JPA entity for one payment linked to an order by ordenId, with its
 * amount, Long dates, reference and receipt text. Method and status each appear twice: an Int
 * column that the entity writes, and a read-only joined object loaded from that same column.
 * Changing only the joined object therefore writes nothing.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO
import com.zenbemex.syrax.utils.EstadoDef
import com.zenbemex.syrax.utils.MetodoPagoDef
import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id
import javax.persistence.JoinColumn
import javax.persistence.OneToOne

@Entity(name = "Pagos")
class Pago(
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "PagoId")
    val pagoId: Int,

    @Column(name = "Pago")
    var pago: Double,

    @Column(name = "FechaPago")
    var fechaPago: Long,

    @Column(name = "FechaLimite")
    var fechaLimite: Long,

    @Column(name = "Referencia")
    var referencia: String,

    @Column(name = "Comprobante")
    var comprobante: String,

    @Column(name = "OrdenId")
    var ordenId: Int,

    @Column(name = "MetodoPagoId")
    var metodoPagoId: Int,

    @OneToOne
    @JoinColumn(name = "MetodoPagoId", insertable = false, updatable = false)
    val metodoPago: MetodoPago?,

    @Column(name = "EstadoId")
    var estadoId: Int,

    @OneToOne
    @JoinColumn(name = "EstadoId", insertable = false, updatable = false)
    val estado: Estado?
) : DTO(){

    /**
     * Builds a new payment with id 0 so that the identity column supplies the key on insert. It
     * sets fechaPago to 0L, comprobante to empty, the method to DEPOSITO, the status to PENDIENTE
     * and both joined objects to null.
     */
    constructor(
        pago: Double,
        fechaLimite: Long,
        referencia: String,
        ordenId: Int
    ) : this(0, pago, 0L, fechaLimite, referencia, "", ordenId, MetodoPagoDef.DEPOSITO, null, EstadoDef.PENDIENTE, null)

    override fun toString(): String {
        return "Pago(pagoId=$pagoId, pago=$pago, fechaPago=$fechaPago, fechaLimite=$fechaLimite, referencia='$referencia', comprobante='$comprobante', ordenId=$ordenId, metodoPagoId=$metodoPagoId, estadoId=$estadoId)"
    }
}
