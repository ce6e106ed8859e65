/*
 * Maps one questionnaire answer tied to an enrollment: a version, a question number held as a
 * Double, the chosen option and the answer text. The enrollment is written through inscripcionId
 * and read through the linked Inscripcion entity, which shares that column and is never written by
 * JPA.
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
        name = "Cuestionarios"
)
/**
 * inscripcionId and version are val, so a loaded answer keeps its enrollment and version. Only
 * numeroPregunta, opcion and respuesta can be changed in place.
 */
class Cuestionario(
        @Id
        @GeneratedValue(strategy = GenerationType.IDENTITY)
        @Column(name = "CuestionarioId")
        val cuestionarioId: Int,
        @Column(name = "InscripcionId")
        val inscripcionId: Int,
        @OneToOne
        @JoinColumn(name = "InscripcionId", insertable = false, updatable = false)
        val inscripcion: Inscripcion?,
        @Column(name = "Version")
        val version: Int,
        @Column(name = "NumeroPregunta")
        var numeroPregunta: Double,
        @Column(name = "Opcion")
        var opcion: Int,
        @Column(name = "Respuesta")
        var respuesta: String
) : DTO() {
        override fun toString(): String {
                return "Cuestionario(cuestionarioId=$cuestionarioId, inscripcionId=$inscripcionId, " +
                        "inscripcion=$inscripcion, version=$version, numeroPregunta=$numeroPregunta, " +
                        "opcion=$opcion, respuesta='$respuesta')"
        }
}
