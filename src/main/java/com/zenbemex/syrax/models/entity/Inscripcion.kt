/*
 * Maps a row of the Inscripciones table that ties a cliente, a curso and an orden together. Each
 * is stored as an id column and also loaded as a read-only entity reference over that same column.
 * The short constructor builds new rows from the three ids alone.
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
* Table: Inscripciones
*************************************
*/
@Entity(name = "Inscripciones")
class Inscripcion : DTO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "InscripcionId")
    var inscripcionId: Int = 0
        private set

    @Column(name = "ClienteId")
    var clienteId: Int = 0

    /**
     * Like curso and orden below, this reference cannot be written through; setting clienteId is
     * what changes the stored ClienteId.
     */
    @OneToOne
    @JoinColumn(name = "ClienteId", insertable = false, updatable = false)
    var cliente: Cliente? = null
        private set

    @Column(name = "CursoId")
    var cursoId: Int = 0

    @OneToOne
    @JoinColumn(name = "CursoId", insertable = false, updatable = false)
    var curso: Curso? = null
        private set

    @Column(name = "OrdenId")
    var ordenId: Int = 0

    @OneToOne
    @JoinColumn(name = "OrdenId", insertable = false, updatable = false)
    var orden: Orden? = null
        private set

    constructor (inscripcionId: Int, clienteId: Int, cliente: Cliente?, cursoId: Int, curso: Curso?, ordenId: Int, orden: Orden?) {
        this.inscripcionId = inscripcionId
        this.clienteId = clienteId
        this.cliente = cliente
        this.cursoId = cursoId
        this.curso = curso
        this.ordenId = ordenId
        this.orden = orden
    }

    /**
     * Builds new rows. For example, Inscripcion(3, 7, 12) gives inscripcionId 0, clienteId 3,
     * cursoId 7, ordenId 12 and all three references null, and the database's IDENTITY generation
     * supplies the key.
     */
    constructor (clienteId: Int, cursoId: Int, ordenId: Int) : this (0, clienteId, null, cursoId, null, ordenId, null)

    constructor()

    override fun toString(): String {
        return "Inscripcion(inscripcionId=$inscripcionId, clienteId=$clienteId, cliente=$cliente, cursoId=$cursoId, curso=$curso, ordenId=$ordenId, orden=$orden)"
    }
}
