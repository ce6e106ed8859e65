/*
 * Maps a job opening row in Vacantes: title, department, description, link, publication time as a
 * Long, image URL and an Activo flag. Only vacanteId and fechaPublicacion are vals, so neither can
 * be reassigned after construction.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO

import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id

/**
 * The entity name doubles as the default table name because no table mapping is given.
 */
@Entity(name = "Vacantes")
class Vacante(
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "VacanteId")
    val vacanteId: Int,

    @Column(name = "Titulo")
    var titulo: String,

    @Column(name = "Departamento")
    var departamento: String,

    @Column(name = "Descripcion")
    var descripcion: String,

    @Column(name = "Enlace")
    var enlace: String,

    @Column(name = "FechaPublicacion")
    val fechaPublicacion: Long,

    @Column(name = "ImagenUrl")
    var imagenUrl: String,

    @Column(name = "Activo")
    var activo: Boolean

): DTO() {

    /**
     * JPA builds instances through this constructor; fechaPublicacion is 0 and activo false until
     * stored values are loaded.
     */
    constructor(): this(0, "", "", "", "", 0, "", false)

    /**
     * Includes every mapped field, the full description text among them.
     */
    override fun toString(): String {
        return "Vacante(vacanteId=$vacanteId, titulo='$titulo', departamento='$departamento', descripcion='$descripcion', enlace='$enlace', fechaPublicacion=$fechaPublicacion, imagenUrl='$imagenUrl', activo=$activo)"
    }
}
