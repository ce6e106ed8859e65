/*
 * Maps the NumeroPagos table through JPA: each row ties a cursoId to a cantidad, a Double monto, a
 * description and an active flag. cursoId is a plain Int with no relation mapping, so the linked
 * course is never loaded with the row.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO
import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id

@Entity(name = "NumeroPagos")
class NumeroPago(
    @field:Id
    @field:GeneratedValue(strategy = GenerationType.IDENTITY)
    @field:Column(name = "NumeroPagoId")
    val numeroPagoId: Int,

    @field:Column(name = "CursoId")
    var cursoId: Int,

    @field:Column(name = "Cantidad")
    var cantidad: Int,

    @field:Column(name = "Monto")
    var monto: Double,

    @field:Column(name = "Descripcion")
    var descripcion: String,

    @field:Column(name = "Activo")
    var activo: Boolean
) : DTO() {
    /**
     * Prints every column, including the raw cursoId, because there is no related object to show.
     */
    override fun toString(): String {
        return "NumeroPago(numeroPagoId=$numeroPagoId, cursoId=$cursoId, cantidad=$cantidad, monto=$monto, descripcion='$descripcion', activo=$activo)"
    }
}
