/*
 * Maps a code row: an integer code, its type, the id of the client it belongs to, and an active
 * flag. The type is set through tipoCodigoId and read through the linked TipoCodigo entity.
 * clienteId is a plain column with no linked entity.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO

import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id
import javax.persistence.JoinColumn
import javax.persistence.OneToOne

@Entity(
        name = "Codigos"
)
class Codigo(
        @Id
        @GeneratedValue(strategy = GenerationType.IDENTITY)
        @Column(name = "CodigoId")
        val codigoId: Int,
        @Column(name = "Codigo")
        var codigo: Int,
        @Column(name = "TipoCodigoId")
        var tipoCodigoId: Int,
        @OneToOne
        @JoinColumn(name = "TipoCodigoId", insertable = false, updatable = false)
        val tipoCodigo: TipoCodigo?,
        @Column(name = "ClienteId")
        var clienteId: Int,
        @Column(name = "Activo")
        var activo: Boolean
) : DTO() {

    /**
     * Builds a new code that is always active. It passes id 0 for the database to replace on
     * insert and no loaded type entity.
     */
    constructor(
            codigo: Int,
            tipoCodigoId: Int,
            clienteId: Int) : this(0, codigo, tipoCodigoId, null, clienteId, true)

    override fun toString(): String {
        return "Codigo(codigoId=$codigoId, codigo=$codigo, tipoCodigoId=$tipoCodigoId, tipoCodigo=$tipoCodigo, " +
                "clienteId=$clienteId, activo=$activo)"
    }
}
