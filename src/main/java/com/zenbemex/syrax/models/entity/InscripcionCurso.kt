/*
 * Maps a row of the InscripcionesCursos table, which records the academic details of an
 * inscripcion: the institution, an optional area, carrera, escuela and modalidad, a free-text otro
 * value, and selected and active flags. Each related table is stored as an id column and also
 * mapped as a read-only entity reference over that column. The ids are what get written, and the
 * references are filled when rows are read.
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

/*
*************************************
* Table: InscripcionesCursos
*************************************
*/
@Entity(name = "InscripcionesCursos")
class InscripcionCurso : DTO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "InscripcionCursoId")
    var inscripcionCursoId: Int = 0
        private set

    /**
     * Stored as a bare id with no association, so the parent Inscripcion is not loaded from here.
     */
    @Column(name = "InscripcionId")
    var inscripcionId: Int = 0

    @Column(name = "InstitucionId")
    var institucionId: Int = 0

    @OneToOne
    @JoinColumn(name = "InstitucionId", insertable = false, updatable = false)
    var institucion: Institucion? = null
        private set

    /**
     * Nullable, like carreraId, escuelaId and modalidadId. A null id is written as SQL NULL, and
     * the matching reference then stays null.
     */
    @Column(name = "AreaId")
    var areaId: Int? = null

    @OneToOne
    @JoinColumn(name = "AreaId", insertable = false, updatable = false)
    var area: Area? = null
        private set

    @Column(name = "CarreraId")
    var carreraId: Int? = null

    @OneToOne
    @JoinColumn(name = "CarreraId", insertable = false, updatable = false)
    var carrera: Carrera? = null
        private set

    @Column(name = "EscuelaId")
    var escuelaId: Int? = null

    @OneToOne
    @JoinColumn(name = "EscuelaId", insertable = false, updatable = false)
    var escuela: Escuela? = null
        private set

    @Column(name = "ModalidadId")
    var modalidadId: Int? = null

    @OneToOne
    @JoinColumn(name = "ModalidadId", insertable = false, updatable = false)
    var modalidad: Modalidad? = null
        private set

    /**
     * Non-null and lateinit, so every instance needs an otro value before it is read or persisted;
     * the short constructor requires one.
     */
    @Column(name = "Otro")
    lateinit var otro: String

    /**
     * Defaults to false, both here and in the short constructor. Only the full constructor or a
     * later assignment sets it to true.
     */
    @Column(name = "Seleccionado")
    var seleccionado: Boolean = false

    @Column(name = "Activo")
    var activo: Boolean = false

    constructor (inscripcionCursoId: Int, inscripcionId: Int, institucionId: Int, institucion: Institucion?, areaId: Int?, area: Area?, carreraId: Int?, carrera: Carrera?, escuelaId: Int?, escuela: Escuela?, modalidadId: Int?, modalidad: Modalidad?, otro: String, seleccionado: Boolean, activo: Boolean) {
        this.inscripcionCursoId = inscripcionCursoId
        this.inscripcionId = inscripcionId
        this.institucionId = institucionId
        this.institucion = institucion
        this.areaId = areaId
        this.area = area
        this.carreraId = carreraId
        this.carrera = carrera
        this.escuelaId = escuelaId
        this.escuela = escuela
        this.modalidadId = modalidadId
        this.modalidad = modalidad
        this.otro = otro
        this.seleccionado = seleccionado
        this.activo = activo
    }

    /**
     * Builds new rows. It passes 0 as the key, null for every entity reference, seleccionado false
     * and activo true. For example, (5, 2, null, 9, null, null, "x") stores area, escuela and
     * modalidad as NULL and carrera as 9.
     */
    constructor (inscripcionId: Int, institucionId: Int, areaId: Int?, carreraId: Int?, escuelaId: Int?, modalidadId: Int?, otro: String) : this(0, inscripcionId, institucionId, null, areaId, null, carreraId, null, escuelaId, null, modalidadId, null, otro, false, true)

    constructor()

    override fun toString(): String {
        return "InscripcionCurso(inscripcionCursoId=$inscripcionCursoId, inscripcionId=$inscripcionId, institucionId=$institucionId, institucion=$institucion, areaId=$areaId, area=$area, carreraId=$carreraId, carrera=$carrera, escuelaId=$escuelaId, escuela=$escuela, modalidadId=$modalidadId, modalidad=$modalidad, otro='$otro', seleccionado=$seleccionado, activo=$activo)"
    }
}
