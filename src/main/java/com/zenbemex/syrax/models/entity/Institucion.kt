/*
 * Maps each row of the Instituciones table to an object through JPA, with a database-generated
 * key, a name, a description and an active flag, and gives it a readable toString for logs.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO
import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id

@Entity(name = "Instituciones")
class Institucion(
    @field:Id
    @field:GeneratedValue(strategy = GenerationType.IDENTITY)
    @field:Column(name = "InstitucionId")
    val institucionId: Int,

    @field:Column(name = "Institucion")
    var institucion: String,

    @field:Column(name = "Descripcion")
    var descripcion: String,

    @field:Column(name = "Activo")
    var activo: Boolean
) : DTO() {
    /**
     * Prints every mapped column of the row; there are no relations here, so the output holds only
     * plain values.
     */
    override fun toString(): String {
        return "Institucion(institucionId=$institucionId, institucion='$institucion', descripcion='$descripcion', activo=$activo)"
    }
}
