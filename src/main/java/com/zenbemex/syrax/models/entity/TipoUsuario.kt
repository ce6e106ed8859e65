/*
 * Maps the TiposUsuario entity, whose rows Usuario reaches through its TipoUsuarioId join column;
 * each row holds a generated key and a label.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO

import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id

@Entity(name = "TiposUsuario")
class TipoUsuario(
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "TipoUsuarioId")
    val tipoUsuarioId: Int,

    @Column(name = "TipoUsuario")
    var tipoUsuario: String

): DTO() {

    constructor(): this(0, "")

    /**
     * Usuario.toString embeds this string whenever a user's tipoUsuario is set.
     */
    override fun toString(): String {
        return "TipoUsuario(tipoUsuarioId=$tipoUsuarioId, tipoUsuario='$tipoUsuario')"
    }

}
