/*
 * Maps the Asistencias table: one attendance record that links a client to a course, with the date
 * split into year, month and day integers, the time held as text, and an attendance type. Each
 * foreign key is kept both as a writable Int and as a read-only association, and only the
 * attendance type can change after construction.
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

@Entity( name = "Asistencias" )
class Asistencia(
        @GeneratedValue( strategy = GenerationType.IDENTITY )
        @Id @Column( name = "AsistenciaId" ) val asistenciaId: Int,
        @Column( name = "ClienteId" ) val clienteId: Int,
        @OneToOne
        @JoinColumn( name = "ClienteId", insertable = false, updatable = false )
        val cliente: Cliente?,
        @Column( name = "CursoId" ) val cursoId: Int,
        @OneToOne
        @JoinColumn( name = "CursoId", insertable = false, updatable = false )
        val curso: Curso?,
        @Column( name = "Anio" ) val anio: Int,
        @Column( name = "Mes" ) val mes: Int,
        @Column( name = "Dia" ) val dia: Int,
        @Column( name = "Hora" ) val hora: String,
        @Column( name = "TipoAsistenciaId" )
        var tipoAsistenciaId: Int,
        @OneToOne
        @JoinColumn( name = "TipoAsistenciaId", insertable = false, updatable = false )
        val tipoAsistencia: TipoAsistencia?
): DTO() {

    /***
     * Constructores para Requerimiento
     */
    constructor() : this(0, 0, null, 0, null, 0, 0, 0, "", 0, null)

    /**
     * Builds a new record from ids alone. asistenciaId stays 0 so the database IDENTITY column can
     * assign it, and the associations stay null because only the Int columns are written.
     */
    constructor( clienteId: Int, cursoId: Int, anio: Int, mes: Int, dia: Int, hora: String, tipoAsistenciaId: Int ) : this(0, clienteId, null, cursoId, null, anio, mes, dia, hora, tipoAsistenciaId, null)


    override fun toString(): String {
        return "Asistencia(asistenciaId=$asistenciaId, clienteId=$clienteId, cliente=$cliente, cursoId=$cursoId, anio=$anio, mes=$mes, dia=$dia, hora=$hora, tipoAsistenciaId=$tipoAsistenciaId, tipoAsistencia=$tipoAsistencia)"
    }


}
