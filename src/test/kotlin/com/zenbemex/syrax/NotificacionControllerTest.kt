package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod

class NotificacionControllerTest : ResourceTest("/notificaciones", "Notificaciones", "NotificacionId") {

    @Test
    fun `notificaciones are listed, found by cliente (active, newest first), read, updated, replaced, marked read, toggled and deleted`() {
        val clienteId = cliente()
        fun fields(fecha: Long, activo: Boolean) = arrayOf("titulo" to "Pago", "contenido" to "Pendiente", "destino" to "pagos",
            "fecha" to fecha, "clienteId" to clienteId, "tipoNotificacionId" to 1, "leido" to false, "activo" to activo)
        val id = insert(*fields(100L, true))
        val nueva = insert(*fields(200L, true))
        insert(*fields(300L, false))
        assertTrue(id in ids())
        assertEquals(listOf(nueva, id), ids("/cliente/$clienteId"))
        assertEquals("Pago", entity(id)["titulo"].asText())

        val changes = arrayOf("titulo" to "Orden", "contenido" to "Lista", "destino" to "ordenes", "fecha" to 400L,
            "clienteId" to cliente(), "tipoNotificacionId" to 10)
        put(id, *changes)
        assertRow(id, *changes, "leido" to false, "activo" to true)
        patch(id, *fields(100L, true))
        assertRow(id, *fields(100L, true))
        ok(HttpMethod.GET, "/notificaciones/$id/leido")
        assertRow(id, "leido" to true)
        assertToggles(id)
        assertDeletes(id)
    }
}
