/*
 * Represents one row of TiposCodigo, pairing a key generated by the database on insert with a
 * mutable text value.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO

import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id

@Entity(name = "TiposCodigo")
class TipoCodigo(
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "TipoCodigoId")
    val tipoCodigoId: Int,

    @Column(name = "TipoCodigo")
    var tipoCodigo: String
): DTO() {

    /**
     * The no-argument form is what JPA calls when materializing rows; tipoCodigoId stays read-only
     * in Kotlin because it is a val.
     */
    constructor(): this(0, "")

    override fun toString(): String {
        return "TipoCodigo(tipoCodigoId=$tipoCodigoId, tipoCodigo='$tipoCodigo')"
    }


}
