/*
 * Three-part composite key for a career, school and modality combination, where data-class
 * equality over all three ints decides whether two keys are the same.
 */
package com.zenbemex.syrax.models.unique

import java.io.Serializable

import javax.persistence.Column
import javax.persistence.Embeddable
import javax.persistence.Id

@Embeddable
data class CarreraEscuelaId(
        @Id
        @Column(name = "CarreraId")
        val carreraId: Int,

        @Id
        @Column(name = "EscuelaId")
        val escuelaId: Int,

        @Id
        @Column(name = "ModalidadId")
        val modalidadId: Int
) : Serializable
