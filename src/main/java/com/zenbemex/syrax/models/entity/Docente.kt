/*
 * Maps one teacher row for JPA, holding the name, description, biography, image URL and an active
 * flag, with the key generated by the database's identity column.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO

import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id

@Entity(name = "Docentes")
class Docente(
        @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
        @Column(name = "DocenteId") val docenteId: Int,
        @Column(name = "Docente") var docente: String,
        @Column(name = "Descripcion") var descripcion: String,
        @Column(name = "Biografia") var biografia: String,
        @Column(name = "ImagenUrl") var imagenUrl: String,
        @Column(name = "Activo") var activo: Boolean
) : DTO() {

    /**
     * Produces a one-line description of all six fields, quoting the text ones. biografia appears
     * in full however long it is.
     */
    override fun toString(): String {
        return "Docente(docenteId=$docenteId, docente='$docente', descripcion='$descripcion', biografia='$biografia', imagenUrl='$imagenUrl', activo=$activo)"
    }
}
