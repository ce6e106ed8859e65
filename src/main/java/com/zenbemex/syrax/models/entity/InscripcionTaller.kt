/*
 * Maps a row of the InscripcionesTalleres table, linking an inscripcion id to a taller with an
 * active flag. The Taller entity is loaded read-only over the TallerId column.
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
* Table: InscripcionesTalleres
*************************************
*/
@Entity(name = "InscripcionesTalleres")
class InscripcionTaller : DTO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "InscripcionTallerId")
    var inscripcionTallerId: Int = 0
        private set

    @Column(name = "InscripcionId")
    var inscripcionId: Int = 0

    @Column(name = "TallerId")
    var tallerId: Int = 0

    /**
     * Shares TallerId with tallerId and is excluded from inserts and updates, so assigning
     * tallerId is how the stored taller changes. The private setter keeps assignment to the
     * constructors and JPA.
     */
    @OneToOne
    @JoinColumn(name = "TallerId", insertable = false, updatable = false)
    var taller: Taller? = null
        private set

    @Column(name = "Activo")
    var activo: Boolean = false

    constructor (inscripcionTallerId: Int, inscripcionId: Int, tallerId: Int, taller: Taller?, activo: Boolean){
        this.inscripcionTallerId = inscripcionTallerId
        this.inscripcionId = inscripcionId
        this.tallerId = tallerId
        this.taller = taller
        this.activo = activo
    }

    /**
     * Builds new rows. For example, InscripcionTaller(4, 6) yields key 0, inscripcionId 4,
     * tallerId 6, no taller loaded and activo true.
     */
    constructor (inscripcionId: Int, tallerId: Int) : this(0, inscripcionId, tallerId, null, true)

    constructor()

    override fun toString(): String {
        return "InscripcionTaller(inscripcionTallerId=$inscripcionTallerId, inscripcionId=$inscripcionId, tallerId=$tallerId, taller=$taller, activo=$activo)"
    }
}
