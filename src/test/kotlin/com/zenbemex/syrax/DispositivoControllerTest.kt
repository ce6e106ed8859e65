/*
 * Walks /dispositivos by hand, where the body itself carries the string id. It covers create,
 * repeated create, list, read, patch, replace and delete.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod.*

class DispositivoControllerTest : ResourceTest("/dispositivos", "Dispositivos", "dispositivoId") {

    @Test
    fun `dispositivos are managed over HTTP`() {
        val id = "dev-${System.nanoTime()}"
        val body = mapOf("dispositivoId" to id, "tokenFirebase" to "tok", "versionAndroid" to "14", "nivelBateria" to "80", "localidad" to "CDMX",
            "fabricante" to "F", "modelo" to "M", "resolucion" to "1080", "codigoVersion" to 3, "nombreVersion" to "1.3", "ultimaActualization" to "ayer")
        assertSaved(POST, body)
        assertEquals(-20, code(POST, body = body))
        // The listed ids must include the new string id.
        assertEquals(true, id in ids())
        assertEquals("tok", entity("/$id")["tokenFirebase"].asText())

        assertSaved(PATCH, body + mapOf("tokenFirebase" to "tok2", "codigoVersion" to 5))
        // Keeps dispositivoId, adds one to every Int and appends "-2" to every other value. For
        // example, codigoVersion 3 becomes 4 and modelo "M" becomes "M-2".
        assertSaved(PUT, body.mapValues { (k, v) -> if (k == "dispositivoId") v else if (v is Int) v + 1 else "$v-2" })
        assertDeletes("/$id", key(id))
    }
}
