/*
 * Serves the authentication endpoints under /api/requests/auth. It turns a password into its
 * encrypted form and back through Security, and handles sign-in, sign-out, password change,
 * recovery and code verification for clientes and usuarios. Every handler first logs the incoming
 * headers through HandleHelper. It then either does the work inline or passes the
 * HttpServletRequest and body to AuthRepository and returns that ResponseEntity unchanged. The
 * servlet session is the shared state: decrypt reads its clienteId and usuarioId attributes, and
 * most repository calls receive the request so they can reach the same session.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.auth.Hash
import com.zenbemex.syrax.models.auth.Password
import com.zenbemex.syrax.models.body.CerrarSesionBody
import com.zenbemex.syrax.models.body.InicioSesionBody
import com.zenbemex.syrax.models.body.InicioSesionDispositivoBody
import com.zenbemex.syrax.models.body.NuevoPasswordBody
import com.zenbemex.syrax.models.body.RecuperacionPasswordBody
import com.zenbemex.syrax.models.body.VerificacionCodigoBody
import com.zenbemex.syrax.models.response.HashResponse
import com.zenbemex.syrax.repositories.AuthRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.utils.Security
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.http.ResponseEntity
import org.springframework.web.bind.annotation.CrossOrigin
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RequestHeader
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RestController
import javax.servlet.http.HttpServletRequest

/**
 * <p> AuthController class.
 * </p>
 */
@RestController
@RequestMapping("/api/requests/auth")
@CrossOrigin("*")
class AuthController {

    /**
     * Spring injects this after construction; any handler that runs before injection throws
     * UninitializedPropertyAccessException when it touches the field.
     */
    @Autowired
    private lateinit var repository: AuthRepository

    /**
     * Echoes the submitted plain value together with the encrypted form Security produced. An
     * empty string from Security counts as failure and gets handleError rather than a reply with
     * an empty hash.
     */
    @PostMapping("/encrypt")
    fun encrypt(
        @RequestHeader headers: Map<String, String>,
        @RequestBody password: Password,
    ): ResponseEntity<Result> {
        // Any exception, including one raised while logging headers, becomes handleErrorConnection
        // carrying that exception.
        return try {
            HandleHelper.printHeaders(headers)
            val hash: String = Security.encryptPassword(password = password.password)
            if (hash.isNotEmpty()) {
                val response = HashResponse(
                    password = password.password,
                    hash = hash
                )
                HandleHelper.handleResult(response)
            } else {
                HandleHelper.handleError()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Reverses a value produced by encryptPassword and returns both the recovered value and the
     * original hash. Unlike encrypt, this endpoint needs a signed-in session.
     */
    @PostMapping("/decrypt")
    fun decrypt(
        request: HttpServletRequest,
        @RequestHeader headers: Map<String, String>,
        @RequestBody hash: Hash,
    ): ResponseEntity<Result> {
        // Headers are logged before the session check, so unauthenticated calls are logged too.
        // "as? Int ?: 0" makes a missing or non-Int attribute read as 0. The call passes only if
        // clienteId or usuarioId holds a nonzero Int; for example, clienteId 5 with no usuarioId
        // passes.
        return try {
            HandleHelper.printHeaders(headers)
            // Only a signed-in session reads a value back: a usuario's, or a cliente's for the attendance key.
            if ((request.session.getAttribute("clienteId") as? Int ?: 0) == 0 &&
                (request.session.getAttribute("usuarioId") as? Int ?: 0) == 0) return HandleHelper.handleNotAuthenticated()
            // An empty decrypted value is treated as failure and answered with handleError.
            val password: String = Security.decryptPassword(hash = hash.hash)
            if (password.isNotEmpty()) {
                val response = HashResponse(
                    password = password,
                    hash = hash.hash
                )
                HandleHelper.handleResult(response)
            } else {
                HandleHelper.handleError()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Client sign-in with credentials in the body. The request is passed along so the repository
     * can work with the session.
     */
    @PostMapping("/clientes/inicioSesion")
    fun clientesInicioSesion(
        request: HttpServletRequest,
        @RequestHeader headers: Map<String, String>,
        @RequestBody body: InicioSesionDispositivoBody,
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            repository.clientesInicioSesion(
                request = request,
                body = body
            )
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Body-less variant that the repository answers from the request alone. Any exception is
     * reported as not authenticated rather than as a connection error, so a failure here looks to
     * the caller like being signed out.
     */
    @GetMapping("/clientes/inicioSesion")
    fun clientesInicioSesion(
        request: HttpServletRequest,
        @RequestHeader headers: Map<String, String>,
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            repository.clientesInicioSesion(
                request = request
            )
        } catch (ex: Exception) {
            HandleHelper.handleNotAuthenticated()
        }
    }

    /**
     * Client sign-out needs both the session, through the request, and a CerrarSesionBody.
     */
    @PostMapping("/clientes/cerrarSesion")
    fun clientesCerrarSesion(
        request: HttpServletRequest,
        @RequestHeader headers: Map<String, String>,
        @RequestBody body: CerrarSesionBody,
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            repository.clientesCerrarSesion(
                request = request,
                body = body
            )
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * User sign-in, mirroring the client flow but with an InicioSesionBody.
     */
    @PostMapping("/usuarios/inicioSesion")
    fun usuariosInicioSesion(
        request: HttpServletRequest,
        @RequestHeader headers: Map<String, String>,
        @RequestBody body: InicioSesionBody,
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            repository.usuariosInicioSesion(
                request = request,
                body = body
            )
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * As with the client GET, every exception here is answered with handleNotAuthenticated.
     */
    @GetMapping("/usuarios/inicioSesion")
    fun usuariosInicioSesion(
        request: HttpServletRequest,
        @RequestHeader headers: Map<String, String>,
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            repository.usuariosInicioSesion(
                request = request
            )
        } catch (ex: Exception) {
            HandleHelper.handleNotAuthenticated()
        }
    }

    /**
     * User sign-out takes no body; the repository gets only the request.
     */
    @PostMapping("/usuarios/cerrarSesion")
    fun usuariosCerrarSesion(
        request: HttpServletRequest,
        @RequestHeader headers: Map<String, String>,
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            repository.usuariosCerrarSesion(
                request = request
            )
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Any exception is answered with the dedicated handleNuevoPassword reply instead of a
     * connection error.
     */
    @PostMapping("/password/nuevo")
    fun nuevoPassword(
        request: HttpServletRequest,
        @RequestHeader headers: Map<String, String>,
        @RequestBody body: NuevoPasswordBody,
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            repository.nuevoPassword(
                request = request,
                body = body
            )
        } catch (ex: Exception) {
            HandleHelper.handleNuevoPassword()
        }
    }

    /**
     * Only the body reaches the repository, so recovery does not depend on any session state.
     * Failures map to handleRecoveryPassword.
     */
    @PostMapping("/password/recuperacion")
    fun recuperacionPassword(
        @RequestHeader headers: Map<String, String>,
        @RequestBody body: RecuperacionPasswordBody,
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            repository.recuperacionPassword(
                body = body
            )
        } catch (ex: Exception) {
            HandleHelper.handleRecoveryPassword()
        }
    }

    /**
     * The request is passed so the repository can reach the session while checking the code.
     * Exceptions map to handleErrorCode.
     */
    @PostMapping("/verificacion/codigo")
    fun verificacionCodigo(
        request: HttpServletRequest,
        @RequestHeader headers: Map<String, String>,
        @RequestBody body: VerificacionCodigoBody,
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            repository.verificacionCodigo(
                request = request,
                body = body
            )
        } catch (ex: Exception) {
            HandleHelper.handleErrorCode()
        }
    }

}
