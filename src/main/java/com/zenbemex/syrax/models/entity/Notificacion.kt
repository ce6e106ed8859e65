/*
 * Maps one row of the Notificaciones table through JPA, holding its text, destino, a Long fecha,
 * the owning clienteId, a notification type and read and active flags. TipoNotificacionId is
 * mapped both as a writable Int and as a read-only TipoNotificacion relation, so the Int is what
 * gets persisted. The secondary constructor fills in the key and the relation, so new rows can be
 * built from plain values.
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

@Entity(name = "Notificaciones")
class Notificacion(
    @field:Id
    @field:GeneratedValue(strategy = GenerationType.IDENTITY)
    @field:Column(name = "NotificacionId")
    val notificacionId: Int,

    @field:Column(name = "Titulo")
    var titulo: String,

    @field:Column(name = "Contenido")
    var contenido: String,

    @field:Column(name = "Destino")
    var destino: String,

    @field:Column(name = "Fecha")
    var fecha: Long,

    @field:Column(name = "ClienteId")
    var clienteId: Int,

    @field:Column(name = "TipoNotificacionId")
    var tipoNotificacionId: Int,

    @field:OneToOne
    @field:JoinColumn(name = "TipoNotificacionId", insertable = false, updatable = false)
    val tipoNotificacion: TipoNotificacion?,

    @field:Column(name = "Leido")
    var leido: Boolean,

    @field:Column(name = "Activo")
    var activo: Boolean
) : DTO() {
    /**
     * Passes 0 as the key because identity generation lets the database assign the real id on
     * insert; tipoNotificacion is null because it is read-only and is filled only when JPA loads
     * the row.
     */
    constructor(
        titulo: String,
        contenido: String,
        destino: String,
        fecha: Long,
        clienteId: Int,
        tipoNotificacionId: Int,
        leido: Boolean,
        activo: Boolean
    ) : this(
        0,
        titulo,
        contenido,
        destino,
        fecha,
        clienteId,
        tipoNotificacionId,
        null,
        leido,
        activo
    )

    /**
     * Includes the nested TipoNotificacion text, which prints as null for an object built through
     * the short constructor until it is reloaded.
     */
    override fun toString(): String {
        return "Notificacion(notificacionId=$notificacionId, titulo='$titulo', contenido='$contenido', destino='$destino', fecha=$fecha, clienteId=$clienteId, tipoNotificacionId=$tipoNotificacionId, tipoNotificacion=$tipoNotificacion, leido=$leido, activo=$activo)"
    }
}
