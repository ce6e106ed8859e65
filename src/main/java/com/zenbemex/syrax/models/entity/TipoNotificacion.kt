/*
 * Maps the TiposNotificacion entity to a database-generated integer key and a notification type
 * label, and extends DTO like the other type entities.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO

import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id

@Entity(name = "TiposNotificacion")
class TipoNotificacion(
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "TipoNotificacionId")
    val tipoNotificacionId: Int,

    @Column(name = "TipoNotificacion")
    var tipoNotificacion: String
): DTO() {

    /**
     * JPA uses this constructor to instantiate rows reflectively and sets both properties
     * afterward from the stored columns.
     */
    constructor(): this(0, "")

    override fun toString(): String {
        return "TipoNotificacion(tipoNotificacionId=$tipoNotificacionId, tipoNotificacion='$tipoNotificacion')"
    }

}
