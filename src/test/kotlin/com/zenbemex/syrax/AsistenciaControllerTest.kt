/*
 * Exercises /asistencias: an attendance for one course and client is looked up by course and
 * client, by that pair plus a date, and by course plus a date.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class AsistenciaControllerTest : ResourceTest("/asistencias", "Asistencias", "asistenciaId") {

    @Test
    fun `asistencias are managed over HTTP`() {
        val (curso, cliente) = curso() to cliente()
        val body = mapOf("clienteId" to cliente, "cursoId" to curso, "anio" to 2026, "mes" to 3, "dia" to 4, "hora" to "09:00", "tipoAsistenciaId" to 1)
        resource(body, body + mapOf("hora" to "10:00", "tipoAsistenciaId" to 2), mapOf("tipoAsistenciaId" to 3),
            toggles = false, listed = false) { id ->
            val otra = post(body + ("dia" to 5), listed = false)
            assertEquals(listOf(otra, id), ids("/curso/$curso/cliente/$cliente"))
            assertEquals(listOf(id), ids("/curso/$curso/cliente/$cliente/fecha/2026/3/4"))
            assertEquals(listOf(otra), ids("/curso/$curso/fecha/2026/3/5"))
            assertEquals(cliente, entity("/$id")["cliente"]["clienteId"].asInt())
        }
    }
}
