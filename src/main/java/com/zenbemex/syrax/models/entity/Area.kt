/*
 * Maps the Areas table; with no @Table, the entity name also serves as the table name, and each
 * area belongs to one institution.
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
 * InstitucionId is mapped twice: the Int column is the one that gets written, while the
 * institucion association is read-only. Changing institucionId is what moves an area to another
 * institution.
 */
@Entity( name = "Areas" )
class Area(
        @Id @GeneratedValue( strategy = GenerationType.IDENTITY )
        @Column( name = "AreaId" ) val areaId: Int,
        @Column( name = "Area" ) var area: String,
        @Column( name = "InstitucionId" ) var institucionId: Int,
        @OneToOne @JoinColumn( name = "InstitucionId", insertable = false, updatable = false ) val institucion: Institucion?,
        @Column( name = "Activo" ) var activo: Boolean
) :DTO() {

    /***
     * Constructores para Requerimientos en este Objeto
     */
    constructor(): this(0, "", 0, null, false )

    override fun toString(): String {
        return "Area(areaId=$areaId, area='$area', institucionId=$institucionId, institucion=$institucion, activo=$activo)"
    }


}
