/*
 * Maps the TiposCliente entity: an integer key assigned by the database's identity column on
 * insert and one editable text column.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO

import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id

@Entity(name = "TiposCliente")
class TipoCliente (
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "TipoClienteId")
    val tipoClienteId: Int,

    @Column(name = "TipoCliente")
    var tipoCliente: String

): DTO() {

    /**
     * JPA creates entities through this no-argument constructor and then populates both fields
     * from the query result.
     */
    constructor(): this(0, "")

    override fun toString(): String {
        return "TipoCliente(tipoClienteId=$tipoClienteId, tipoCliente='$tipoCliente')"
    }

}
