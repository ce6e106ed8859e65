/*
 * Maps the MetodosPago table through JPA as a database-generated key, a name and an active flag,
 * and builds a readable toString from those three values.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO
import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id

@Entity(name = "MetodosPago")
class MetodoPago(
    @field:Id
    @field:GeneratedValue(strategy = GenerationType.IDENTITY)
    @field:Column(name = "MetodoPagoId")
    val metodoPagoId: Int,

    @field:Column(name = "MetodoPago")
    var metodoPago: String,

    @field:Column(name = "Activo")
    var activo: Boolean
) : DTO() {
    /**
     * Shows every column, which is enough to identify a row in logs.
     */
    override fun toString(): String {
        return "MetodoPago(metodoPagoId=$metodoPagoId, metodoPago='$metodoPago', activo=$activo)"
    }
}
