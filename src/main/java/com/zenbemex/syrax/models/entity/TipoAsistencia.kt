/*
 * Maps each row of the TiposAsistencia entity to an integer key and a text label, with the key
 * produced by the database's identity column when the row is inserted.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO

import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id

@Entity(name = "TiposAsistencia")
class TipoAsistencia(
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "TipoAsistenciaId")
    val tipoAsistenciaId: Int,

    @Column(name = "TipoAsistencia")
    var tipoAsistencia: String

): DTO() {

    /**
     * JPA needs this no-argument constructor to create instances before it loads column values
     * into them.
     */
    constructor(): this(0, "")

    override fun toString(): String {
        return "TipoAsistencia(tipoAsistenciaId=$tipoAsistenciaId, tipoAsistencia='$tipoAsistencia')"
    }

}
