/*
 * Maps a shift row in Turnos with a generated key, a text name and an Activo flag, so a shift can
 * be marked inactive without deleting its row.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO

import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id

@Entity(name = "Turnos")
class Turno(
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "TurnoId")
    val turnoId: Int,

    @Column(name = "Turno")
    var turno: String,

    @Column(name = "Activo")
    var activo: Boolean
): DTO() {

    /**
     * JPA's no-argument constructor; an object built this way starts with activo false until
     * column values are loaded.
     */
    constructor(): this(0, "", false)

    override fun toString(): String {
        return "Turno(turnoId=$turnoId, turno='$turno', activo=$activo)"
    }

}
