/*
 * Maps a row of the Generaciones table, holding a generation label and an active flag under a
 * database-generated key.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO
import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id

/*
*************************************
* Table: Generaciones
*************************************
*/
@Entity(name = "Generaciones")
class Generacion : DTO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "GeneracionId")
    var generacionId: Int = 0
        private set

    @Column(name = "Generacion")
    lateinit var generacion: String

    /**
     * Defaults to false, so an object built with the no-argument constructor is inactive until the
     * flag is assigned.
     */
    @Column(name = "Activo")
    var activo: Boolean = false

    constructor (generacionId: Int, generacion: String, activo: Boolean) {
        this.generacionId = generacionId
        this.generacion = generacion
        this.activo = activo
    }

    /**
     * JPA uses this form to create instances when loading rows. Kotlin gives this class no
     * implicit one because it declares a secondary constructor.
     */
    constructor()

    override fun toString(): String {
        return "Generacion(generacionId=$generacionId, generacion='$generacion', activo=$activo)"
    }
}
