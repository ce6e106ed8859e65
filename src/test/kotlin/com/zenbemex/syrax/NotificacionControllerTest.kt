/*
 * Runs the ResourceTest cycle on /notificaciones for one client's notification, then checks lookup
 * by client and marking as read.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod.GET

class NotificacionControllerTest : ResourceTest("/notificaciones", "Notificaciones", "notificacionId") {

    @Test
    fun `notificaciones are listed, found by cliente (active, newest first), read, updated, replaced, marked read, toggled and deleted`() {
        val clienteId = cliente()
        fun fields(fecha: Long) = mapOf("titulo" to "Pago", "contenido" to "Pendiente", "destino" to "pagos", "fecha" to fecha,
            "clienteId" to clienteId, "tipoNotificacionId" to 1)
        val flags = mapOf("leido" to false, "activo" to true)
        resource(fields(100L) + flags, mapOf("titulo" to "Orden", "contenido" to "Lista", "destino" to "ordenes", "fecha" to 400L,
            "clienteId" to cliente(), "tipoNotificacionId" to 10) + flags, fields(100L)) { id ->
            val nueva = post(fields(200L) + flags)
            post(fields(300L) + flags + ("activo" to false), listed = false)
            assertEquals(listOf(nueva, id), ids("/cliente/$clienteId"))
            // GET /{id}/leido must answer 0 and leave leido true in the stored row.
            assertEquals(0, code(GET, "/$id/leido"))
            assertStored(mapOf("leido" to true), key(id))
        }
    }
}
