/*
 * Maps one row of the CarrerasEscuelas table, which links a career, a school and a modality by
 * three integer ids that together form the row's key.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO
import com.zenbemex.syrax.models.unique.CarreraEscuelaId

import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.Id
import javax.persistence.IdClass
import javax.persistence.Table

@Entity
@Table(name = "CarrerasEscuelas")
@IdClass(CarreraEscuelaId::class)
class CarreraEscuela(
        @Id
        @Column(name = "CarreraId")
        var carreraId: Int,
        @Id
        @Column(name = "EscuelaId")
        var escuelaId: Int,
        @Id
        @Column(name = "ModalidadId")
        var modalidadId: Int
) : DTO() {
        override fun toString(): String {
                return "CarreraEscuela(carreraId=$carreraId, escuelaId=$escuelaId, modalidadId=$modalidadId)"
        }
}
