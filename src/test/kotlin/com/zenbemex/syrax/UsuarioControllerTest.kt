/*
 * Runs the ResourceTest checks on /usuarios, where the password is sent but never compared. Then
 * checks the stored password directly, and checks that reposting the same address is refused.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod.POST

class UsuarioControllerTest : ResourceTest("/usuarios", "Usuarios", "usuarioId") {

    /**
     * Each call inserts a new TiposUsuario row, giving two ids.
     */
    private fun tipo() = row("TiposUsuario", "TipoUsuarioId", "TipoUsuario" to "Administrador")

    @Test
    fun `every endpoint works on a usuario of its own, password stored encrypted, each address once`() {
        val (tipoId, otroTipoId) = tipo() to tipo()
        // nanoTime keeps the address unique across runs, so the first POST is never a repeat.
        val correo = "usuario${System.nanoTime()}@instituto.example"
        val created = mapOf("nombreCompleto" to "Ana López", "correoElectronico" to correo, "telefono" to "5551111111",
            "password" to "secreto", "imagenUrl" to "", "tipoUsuarioId" to tipoId, "activo" to true)
        resource(created,
            created + mapOf("nombreCompleto" to "Ana Ruiz", "telefono" to "5552222222", "imagenUrl" to "a.png"),
            mapOf("nombreCompleto" to "Ana María", "correoElectronico" to "x$correo", "telefono" to "5553333333",
                "tipoUsuarioId" to otroTipoId)) { id ->
            val password = query("SELECT Password FROM Usuarios WHERE UsuarioId = ?", id)["Password"]
            assertNotEquals("secreto", password)
            assertNotEquals("", password)
            // At afterCreate the row holds correo, so posting created again answers -20.
            assertEquals(-20, code(POST, body = created))
        }
    }
}
