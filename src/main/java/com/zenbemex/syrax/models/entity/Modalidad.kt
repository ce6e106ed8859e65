/*
 * Maps the Modalidades table through JPA and links each row to an Institucion. The InstitucionId
 * column is mapped twice: the writable institucionId Int and the read-only institucion relation,
 * which has insertable and updatable set to false. Code that wants to change the link must set
 * institucionId; replacing the relation object would not be written.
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

@Entity(name = "Modalidades")
class Modalidad(
    @field:Id
    @field:GeneratedValue(strategy = GenerationType.IDENTITY)
    @field:Column(name = "ModalidadId")
    val modalidadId: Int,

    @field:Column(name = "Modalidad")
    var modalidad: String,

    @field:Column(name = "InstitucionId")
    var institucionId: Int,

    @field:OneToOne
    @field:JoinColumn(name = "InstitucionId", insertable = false, updatable = false)
    val institucion: Institucion?,

    @field:Column(name = "Activo")
    var activo: Boolean
) : DTO() {
    /**
     * Embeds Institucion's own toString, or the text null when the relation was not loaded or was
     * built as null.
     */
    override fun toString(): String {
        return "Modalidad(modalidadId=$modalidadId, modalidad='$modalidad', institucionId=$institucionId, institucion=$institucion, activo=$activo)"
    }
}
