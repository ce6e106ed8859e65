/*
 * Maps a row of the Escuelas table: a school name, the id of its institution and an active flag.
 * The Institucion row is loaded through the same InstitucionId column.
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
* Table: Escuelas
*************************************
*/
@Entity(name = "Escuelas")
class Escuela : DTO {
    /**
     * With IDENTITY, the database assigns the key on insert. The private setter leaves it writable
     * only by the constructors and the persistence provider.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "EscuelaId")
    var escuelaId: Int = 0
        private set

    @Column(name = "Escuela")
    lateinit var escuela: String

    @Column(name = "InstitucionId")
    var institucionId: Int = 0

    /**
     * Shares the InstitucionId column with institucionId but is excluded from inserts and updates.
     * To change the school's institution, set institucionId; this reference shows the change only
     * after a reload.
     */
    @OneToOne
    @JoinColumn(name = "InstitucionId", insertable = false, updatable = false)
    var institucion: Institucion? = null
        private set

    @Column(name = "Activo")
    var activo: Boolean = false

    constructor (escuelaId: Int, escuela: String, institucionId: Int, institucion: Institucion?, activo: Boolean) {
        this.escuelaId = escuelaId
        this.escuela = escuela
        this.institucionId = institucionId
        this.institucion = institucion
        this.activo = activo
    }

    constructor()

    override fun toString(): String {
        return "Escuela(escuelaId=$escuelaId, escuela='$escuela', institucionId=$institucionId, institucion=$institucion, activo=$activo)"
    }
}
