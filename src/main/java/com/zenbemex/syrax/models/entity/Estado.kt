/*
 * Maps a row of the Estados table, pairing a database-generated estadoId with the estado name.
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
* Table: Estados
*************************************
*/
@Entity(name = "Estados")
class Estado : DTO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "EstadoId")
    var estadoId: Int = 0
        private set

    /**
     * The no-argument constructor leaves this lateinit property unset, so it must be assigned
     * before any read, toString included, or Kotlin throws UninitializedPropertyAccessException.
     */
    @Column(name = "Estado")
    lateinit var estado: String

    constructor (estadoId: Int, estado: String) {
        this.estadoId = estadoId
        this.estado = estado
    }

    constructor()

    override fun toString(): String {
        return "Estado(estadoId=$estadoId, estado='$estado')"
    }
}
