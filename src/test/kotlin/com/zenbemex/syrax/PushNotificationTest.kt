/*
 * Checks that moving a pago or orden to certain estados, or registering a pago's comprobante,
 * stores exactly one notification for the client and pushes it once to each of the client's
 * devices. The companion runs FcmStandIn for the whole class, and the tests read what it received
 * from its log. Each token carries System.nanoTime, so log lines left by the class's other tests
 * never match.
 */
package com.zenbemex.syrax

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.File
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod

/** Pushes go to stubs/fcm/FcmStandIn.java on 9099; what it took is read from its log. */
class PushNotificationTest : ApiTest() {

    companion object {
        private lateinit var fcm: StandIn

        @BeforeAll
        @JvmStatic
        fun startFcm() {
            // StandIn fails if 9099 is taken and returns once the port accepts connections. The
            // last argument is FcmStandIn's own port and must match the first.
            fcm = StandIn(9099, File("target/fcm-standin.log"), "stubs/fcm/FcmStandIn.java", "9099")
        }

        @AfterAll
        @JvmStatic
        fun stopFcm() = fcm.close()
    }

    @Test
    fun `a pago moved to estado 5 pushes to each device of its client, then stores one notification`() {
        val clienteId = cliente()
        // Two tokens for one client, so each must get its own push.
        val tokens = listOf("token-a-${System.nanoTime()}", "token-b-${System.nanoTime()}")
        tokens.forEach { dispositivo(clienteId, it) }
        val ordenId = orden(clienteId, 2)
        val pagoId = pago(ordenId)

        val answer = call(HttpMethod.PUT, "/pagos", mapOf("pagoId" to pagoId, "pago" to 100.0, "fechaPago" to 1L,
            "fechaLimite" to 2L, "referencia" to "R-1", "comprobante" to "", "ordenId" to ordenId, "metodoPagoId" to 1, "estadoId" to 5))
        assertEquals(0, answer["code"].asInt())

        val stored = notificaciones(clienteId).single()
        // Destino must point at the pago, and TipoNotificacionId must be 4 for this move.
        assertEquals(listOf("Comprobante de pago validado.", "/pago/$pagoId", 4), listOf(stored["Titulo"], stored["Destino"], stored["TipoNotificacionId"]))
        for (token in tokens) {
            // A token seen in two message lines would mean a repeated push, and single fails on
            // it.
            val (line, data) = push(token).single()
            assertTrue(line.startsWith("message content-type=application/json authorization=key=<FIREBASE_SERVER_KEY> answer={\"success\":1"), line)
            // convertValue yields Strings and Ints, so the data compares equal to the stored title
            // and content and to the Int ids.
            assertEquals(mapOf("titulo" to stored["Titulo"], "contenido" to stored["Contenido"], "destino" to "/pago/$pagoId",
                "usuarioId" to clienteId, "tipoNotificacionId" to 4, "pagoId" to pagoId), ObjectMapper().convertValue(data, Map::class.java))
        }
    }

    @Test
    fun `an orden moved to estado 3 pushes with its ordenId, then stores one notification`() {
        val clienteId = cliente()
        val token = "token-o-${System.nanoTime()}"
        dispositivo(clienteId, token)
        val ordenId = orden(clienteId, 2)

        // Moves the orden to EstadoId 3 with half of montoTotal paid; its notification must have
        // type 8 and point at the orden.
        val answer = call(HttpMethod.PUT, "/ordenes", mapOf("ordenId" to ordenId, "fecha" to 1L, "montoTotal" to 100.0,
            "montoPagado" to 50.0, "clienteId" to clienteId, "estadoId" to 3, "notas" to ""))
        assertEquals(0, answer["code"].asInt())

        val stored = notificaciones(clienteId).single()
        assertEquals(listOf("Inscripción pagada parcialmente.", "/orden/$ordenId", 8), listOf(stored["Titulo"], stored["Destino"], stored["TipoNotificacionId"]))
        val data = push(token).single().second
        // An orden push carries ordenId but, unlike a pago push, no pagoId key.
        assertEquals(listOf("/orden/$ordenId", 8, ordenId, false), listOf(data["destino"].asText(), data["tipoNotificacionId"].asInt(), data["ordenId"].asInt(), data.has("pagoId")))
    }

    @Test
    fun `a client with no device still gets the notification, and an orden in estado 1 stores none`() {
        val clienteId = cliente()
        // The PUT sends EstadoId 1, which must store nothing, so the one stored row can only come
        // from the registro call.
        val ordenId = orden(clienteId, 1)
        val pagoId = pago(ordenId)
        call(HttpMethod.PUT, "/ordenes", mapOf("ordenId" to ordenId, "fecha" to 1L, "montoTotal" to 100.0,
            "montoPagado" to 0.0, "clienteId" to clienteId, "estadoId" to 1, "notas" to "sin pago"))

        val answer = call(HttpMethod.POST, "/core/registro/pago", mapOf("ordenId" to ordenId, "pagoId" to pagoId, "comprobante" to "https://example.com/c.jpg"))
        assertEquals(0, answer["code"].asInt())

        val stored = notificaciones(clienteId).single()
        assertEquals(listOf("Comprobante de pago recibido.", "/pago/$pagoId", 2), listOf(stored["Titulo"], stored["Destino"], stored["TipoNotificacionId"]))
        // No device is linked to this client, so no logged push may name its usuarioId. pushes
        // reads every test's lines, hence the filter.
        assertTrue(pushes().none { it.second["usuarioId"].asInt() == clienteId })
    }

    @Test
    fun `the client's active notifications are listed newest first`() {
        val clienteId = cliente()
        val older = notificacion(clienteId, 1000L, true)
        val newer = notificacion(clienteId, 2000L, true)
        // Fecha values are 1000, 2000 and 3000. The newest is inactive and must be left out, so
        // the list is newer, then older.
        notificacion(clienteId, 3000L, false)

        val items = get("/notificaciones/cliente/$clienteId")["response"]["items"]
        assertEquals(listOf(newer, older), items.map { it["notificacionId"].asInt() })
    }

    /** The client's stored notifications, once the send's coroutine has stored at least one (then a moment more for any other). */
    private fun notificaciones(clienteId: Int): List<Map<String, Any?>> {
        // Polls every 200 ms for at most 30 s, then waits 500 ms. If nothing is stored by then,
        // the empty list makes the caller's single fail.
        val deadline = System.currentTimeMillis() + 30_000
        val sql = "SELECT * FROM Notificaciones WHERE ClienteId = ? ORDER BY NotificacionId"
        while (jdbc.queryForList(sql, clienteId).isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(200)
        Thread.sleep(500)
        return jdbc.queryForList(sql, clienteId)
    }

    /** The stand-in's log line of each push it took, with the push's parsed data. */
    private fun pushes(): List<Pair<String, JsonNode>> = fcm.log.readLines().filter { it.startsWith("message ") }
        .map { it to ObjectMapper().readTree(it.substringAfter(" data=")) }

    /**
     * The spaces around the token keep one token from matching a longer one that contains it.
     */
    private fun push(token: String) = pushes().filter { it.first.contains(" to=$token data=") }

    private fun dispositivo(clienteId: Int, token: String) {
        jdbc.update("INSERT INTO Dispositivos VALUES (?, 1, 'F', 'L', 'M', '80', '1.0', '1080x1920', ?, '0', '14')", token, token)
        jdbc.update("INSERT INTO DispositivosCliente (DispositivoId, ClienteId, FechaActualizacion) VALUES (?, ?, 0)", token, clienteId)
    }

    private fun pago(ordenId: Int) = row("Pagos", "PagoId", "Pago" to 100.0, "FechaPago" to 0L, "FechaLimite" to 0L,
        "Referencia" to "R-1", "Comprobante" to "", "OrdenId" to ordenId, "MetodoPagoId" to 1, "EstadoId" to 1)

    private fun notificacion(clienteId: Int, fecha: Long, activo: Boolean) = row("Notificaciones", "NotificacionId",
        "Titulo" to "T", "Contenido" to "C", "Destino" to "/", "Fecha" to fecha, "ClienteId" to clienteId,
        "TipoNotificacionId" to 1, "Leido" to false, "Activo" to activo)
}
