/*
 * Tests sign-in, sign-out, password hashing, password change and password recovery through /auth
 * and the cliente and usuario endpoints. Each test reads the numeric code of every answer and
 * checks the database and the sent mail. Most calls go through session, so the cookie from a
 * successful sign-in or code verification carries into later calls in the same test, while calls
 * through call carry no cookie. Addresses get a nanoTime suffix so repeated runs against the same
 * database do not collide.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.extension.ExtendWith
import org.springframework.boot.test.system.CapturedOutput
import org.springframework.boot.test.system.OutputCaptureExtension
import org.springframework.http.HttpEntity
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpMethod

class AuthTest : MailTest() {

    /**
     * Returns only the code field and goes through session, so it carries whatever cookie the test
     * holds at that point.
     */
    private fun code(method: HttpMethod, path: String, body: Any? = null) = session(method, path, body)["code"].asInt()

    private fun correo(name: String) = "$name${System.nanoTime()}@instituto.example"

    /** A user made through POST /usuarios with [password]; answers its id. */
    private fun usuario(correo: String, password: String) = create("/usuarios", "usuarioId", mapOf("usuarioId" to 0,
        "nombreCompleto" to "Dora Rios", "correoElectronico" to correo, "telefono" to "5556667777", "password" to password,
        "imagenUrl" to "", "activo" to true, "tipoUsuarioId" to row("TiposUsuario", "TipoUsuarioId", "TipoUsuario" to "Admin")))

    private fun usuarioSignIn(correo: String, password: String) =
        code(HttpMethod.POST, "/auth/usuarios/inicioSesion", mapOf("correoElectronico" to correo, "password" to password))

    @Test
    fun `a password is encrypted, and decrypted back only for a signed-in user, a hash that does not decrypt is an error`() {
        // Sent without a cookie. The answer holds both the plain password and its hash.
        val hash = call(HttpMethod.POST, "/auth/encrypt", mapOf("password" to "s3creta"))["response"]
        assertEquals("s3creta", hash["password"].asText())
        assertNotEquals("s3creta", hash["hash"].asText())
        val decrypt = mapOf("hash" to hash["hash"].asText())
        // No sign-in has happened yet, so no cookie is sent and decrypting is refused with -11,
        // the same code every call without a session gets in these tests.
        assertEquals(-11, code(HttpMethod.POST, "/auth/decrypt", decrypt))

        val correo = correo("descifra")
        usuario(correo, "clave1")
        assertEquals(0, usuarioSignIn(correo, "clave1"))
        // session now carries the cookie from the sign-in above, so the same hash decrypts back to
        // the password.
        assertEquals("s3creta", session(HttpMethod.POST, "/auth/decrypt", decrypt)["response"]["password"].asText())
        // A string that /auth/encrypt did not produce is expected to answer -1, even for a
        // signed-in user.
        assertEquals(-1, code(HttpMethod.POST, "/auth/decrypt", mapOf("hash" to "bm8gZXMgdW4gaGFzaA==")))
    }

    @Test
    fun `a client signs in with a device, its session answers it until it signs out`() {
        val correo = correo("sesion")
        val id = cliente(correo, "clave1")
        // Before any sign-in this test's cookie is null, so asking who is signed in answers -11.
        assertEquals(-11, code(HttpMethod.GET, "/auth/clientes/inicioSesion"))
        assertEquals(-10, clienteSignIn(correo, "otra"))
        assertEquals(-21, clienteSignIn(correo("nadie"), "clave1"))

        assertEquals(0, clienteSignIn(correo, "clave1"))
        // clienteSignIn always sends dispositivoId d1, so this count shows whether that device is
        // stored for the client.
        val devices = "SELECT COUNT(*) n FROM DispositivosCliente WHERE DispositivoId = 'd1' AND ClienteId = ?"
        assertEquals(1L, query(devices, id)["n"])
        assertEquals(id, session(HttpMethod.GET, "/auth/clientes/inicioSesion")["response"]["entity"]["clienteId"].asInt())

        // Signing out names the address and the device. Afterwards the device row is gone and the
        // session no longer answers the client.
        assertEquals(0, code(HttpMethod.POST, "/auth/clientes/cerrarSesion", mapOf("correoElectronico" to correo, "dispositivoId" to "d1")))
        assertEquals(0L, query(devices, id)["n"])
        assertEquals(-11, code(HttpMethod.GET, "/auth/clientes/inicioSesion"))
    }

    @Test
    fun `a user signs in, its session answers it until it signs out`() {
        val correo = correo("usuario")
        val id = usuario(correo, "clave1")
        assertEquals(-11, code(HttpMethod.GET, "/auth/usuarios/inicioSesion"))
        // Signing out without a session is refused like any other call without one.
        assertEquals(-11, code(HttpMethod.POST, "/auth/usuarios/cerrarSesion"))
        assertEquals(-10, usuarioSignIn(correo, "otra"))
        assertEquals(-21, usuarioSignIn(correo("nadie"), "clave1"))

        assertEquals(0, usuarioSignIn(correo, "clave1"))
        assertEquals(id, session(HttpMethod.GET, "/auth/usuarios/inicioSesion")["response"]["entity"]["usuarioId"].asInt())
        assertEquals(0, code(HttpMethod.POST, "/auth/usuarios/cerrarSesion"))
        assertEquals(-11, code(HttpMethod.GET, "/auth/usuarios/inicioSesion"))
    }

    @Test
    fun `a new password replaces the old one in the client's own session only`() {
        val correo = correo("nuevo")
        val id = cliente(correo, "vieja")
        val nuevo = mapOf("correoElectronico" to correo, "password" to "nueva")
        // Refused before sign-in. After clienteSignIn, the same request succeeds in that session.
        assertEquals(-11, code(HttpMethod.POST, "/auth/password/nuevo", nuevo))
        assertEquals(0, clienteSignIn(correo, "vieja"))
        assertEquals(0, code(HttpMethod.POST, "/auth/password/nuevo", nuevo))
        // The stored value differs from the plain new password, yet signing in with the new
        // password still works.
        assertNotEquals("nueva", query("SELECT Password FROM Clientes WHERE ClienteId = ?", id)["Password"])
        assertEquals(0, clienteSignIn(correo, "nueva"))
        assertEquals(-10, clienteSignIn(correo, "vieja"))
    }

    @Test
    fun `a recovery code is stored, mailed to the client and verified once, and then sets a new password`() {
        val correo = correo("recupera")
        val id = cliente(correo, "clave1")
        assertEquals(0, call(HttpMethod.POST, "/auth/password/recuperacion", mapOf("correoElectronico" to correo))["code"].asInt())
        val stored = query("SELECT Codigo, TipoCodigoId FROM Codigos WHERE ClienteId = ?", id)
        assertEquals(3, stored["TipoCodigoId"])
        // The mail body must start with the code followed by a space. For example, "482913 ..."
        // gives 482913, which must equal the stored Codigo.
        val codigo = mail(correo, "recuperación de contraseña").substringBefore(' ').toInt()
        assertEquals(stored["Codigo"], codigo)

        val verify = "/auth/verificacion/codigo"
        val nuevo = mapOf("correoElectronico" to correo, "password" to "nueva")
        // codigo + 1 can never equal the stored code, so this guess is always wrong.
        assertEquals(-12, code(HttpMethod.POST, verify, mapOf("correoElectronico" to correo, "codigoVerificacion" to codigo + 1)))
        // A failed verification does not give the session the right to set a password.
        assertEquals(-11, code(HttpMethod.POST, "/auth/password/nuevo", nuevo))
        assertEquals(0, code(HttpMethod.POST, verify, mapOf("correoElectronico" to correo, "codigoVerificacion" to codigo)))
        // A successful verification removes every Codigos row of the client, so each code works
        // only once.
        assertEquals(0L, query("SELECT COUNT(*) n FROM Codigos WHERE ClienteId = ?", id)["n"])
        // Allowed because the verification above ran in this same session.
        assertEquals(0, code(HttpMethod.POST, "/auth/password/nuevo", nuevo))
        assertEquals(0, clienteSignIn(correo, "nueva"))
    }

    @Test
    @ExtendWith(OutputCaptureExtension::class)
    fun `the credentials a request carries stay out of the log`(output: CapturedOutput) {
        // The secret is unique per run, so finding it anywhere in the output could only come from
        // this request.
        val secret = "secreto${System.nanoTime()}"
        val headers = HttpHeaders().apply { setBearerAuth(secret); add(HttpHeaders.COOKIE, "JSESSIONID=$secret") }
        // Sent through rest directly, so the bearer token and cookie are exactly the ones built
        // above.
        rest.exchange("/api/requests/auth/usuarios/inicioSesion", HttpMethod.GET, HttpEntity<Any>(headers), String::class.java)
        // The authorization header must appear masked as ****, and the secret from neither header
        // may appear anywhere in the output.
        assertTrue(output.out.contains("Header authorization: ****", ignoreCase = true))
        assertFalse(secret in output.out)
    }

    @Test
    fun `a client is found by its address`() {
        val correo = correo("busca")
        val id = cliente(correo, "clave1")
        // The lookup is a POST with the address in the body. An unknown address answers -21.
        assertEquals(id, call(HttpMethod.POST, "/clientes/correoElectronico", mapOf("correoElectronico" to correo))["response"]["entity"]["clienteId"].asInt())
        assertEquals(-21, call(HttpMethod.POST, "/clientes/correoElectronico", mapOf("correoElectronico" to correo("nadie")))["code"].asInt())
    }

    @Test
    fun `a client's and a user's password change by id`() {
        val correoCliente = correo("cambia")
        val clienteId = cliente(correoCliente, "vieja")
        // Changing a password by id needs no session here, since call sends no cookie.
        assertEquals(0, call(HttpMethod.POST, "/clientes/change/password/$clienteId", mapOf("password" to "nueva"))["code"].asInt())
        assertEquals(0, clienteSignIn(correoCliente, "nueva"))

        val correoUsuario = correo("cambiau")
        val usuarioId = usuario(correoUsuario, "vieja")
        assertEquals(0, call(HttpMethod.POST, "/usuarios/change/password/$usuarioId", mapOf("password" to "nueva"))["code"].asInt())
        assertEquals(0, usuarioSignIn(correoUsuario, "nueva"))

        // Id 0 is expected to find neither a client nor a user, so both calls answer -21.
        assertEquals(-21, call(HttpMethod.POST, "/clientes/change/password/0", mapOf("password" to "x"))["code"].asInt())
        assertEquals(-21, call(HttpMethod.POST, "/usuarios/change/password/0", mapOf("password" to "x"))["code"].asInt())
    }
}
