/*
 * Maps the Carreras table: a degree program tied to both an area and an institution, each through
 * a writable Int key plus a read-only association.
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

/**
 * Unlike carrera and activo, areaId and institucionId are val, so moving a program to another area
 * or institution means building a new instance rather than reassigning fields.
 */
@Entity( name = "Carreras" )
class Carrera(
        @Id @GeneratedValue( strategy = GenerationType.IDENTITY )
        @Column( name = "CarreraId" ) val carreraId: Int,
        @Column( name = "Carrera" ) var carrera: String,
        @Column( name = "AreaId" ) val areaId: Int,
        @OneToOne
        @JoinColumn( name = "AreaId", insertable = false, updatable = false )
        val area: Area?,
        @Column( name = "InstitucionId" ) val institucionId: Int,
        @OneToOne
        @JoinColumn( name = "InstitucionId", insertable = false, updatable = false )
        val institucion: Institucion?,
        @Column( name = "Activo" ) var activo: Boolean
): DTO() {

    /***
     * Constructores
     */
    constructor(): this( 0, "", 0, null, 0, null, false )


    override fun toString(): String {
        return "Carrera(carreraId=$carreraId, carrera='$carrera', areaId=$areaId, area=$area, institucionId=$institucionId, institucion=$institucion, activo=$activo)"
    }

}
