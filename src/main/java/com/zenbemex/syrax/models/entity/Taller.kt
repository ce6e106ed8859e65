/*
 * Maps the Talleres table to a JPA entity holding a name, start and end dates, hours and a
 * description, all stored as plain Strings, plus an active flag and a cursoId.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO
import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id

/**
 * cursoId is a val, so code cannot change it after construction. It is a bare Int column with no
 * joined object.
 */
@Entity(name = "Talleres")
class Taller(
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "TallerId")
    val tallerId: Int,

    @Column(name = "Taller")
    var taller: String,

    @Column(name = "FechaInicio")
    var fechaInicio: String,

    @Column(name = "FechaFin")
    var fechaFin: String,

    @Column(name = "Horas")
    var horas: String,

    @Column(name = "Descripcion")
    var descripcion: String,

    @Column(name = "CursoId")
    val cursoId: Int,

    @Column(name = "Activo")
    var activo: Boolean
):DTO() {
    override fun toString(): String {
        return "Taller(tallerId=$tallerId, taller='$taller', fechaInicio='$fechaInicio', fechaFin='$fechaFin', horas='$horas', descripcion='$descripcion', cursoId=$cursoId, activo=$activo)"
    }
}
