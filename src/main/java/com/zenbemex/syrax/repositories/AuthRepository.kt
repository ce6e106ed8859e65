/*
 * Handles login, session lookup, logout and password recovery for clients and users, keeping who
 * is signed in as the HTTP session attributes "clienteId", "usuarioId" and "codigoClienteId".
 * Client login checks the submitted password against the decrypted stored one and records the
 * device; client logout removes that device link. Recovery must run in order: recuperacionPassword
 * stores and emails a fresh code, verificacionCodigo consumes it and marks the session, and only
 * then does nuevoPassword accept a new password for that client. Unknown accounts, wrong passwords
 * and wrong codes come back as HandleHelper responses.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.body.CerrarSesionBody
import com.zenbemex.syrax.models.body.InicioSesionBody
import com.zenbemex.syrax.models.body.InicioSesionDispositivoBody
import com.zenbemex.syrax.models.body.NuevoPasswordBody
import com.zenbemex.syrax.models.body.RecuperacionPasswordBody
import com.zenbemex.syrax.models.body.VerificacionCodigoBody
import com.zenbemex.syrax.models.entity.Codigo
import com.zenbemex.syrax.models.entity.DispositivoCliente
import com.zenbemex.syrax.models.unique.DispositivoClienteId
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.ClienteServiceAPI
import com.zenbemex.syrax.services.api.CodigoServiceAPI
import com.zenbemex.syrax.services.api.DispositivoClienteServiceAPI
import com.zenbemex.syrax.services.api.UsuarioServiceAPI
import com.zenbemex.syrax.utils.LogUtils
import com.zenbemex.syrax.utils.Security
import com.zenbemex.syrax.utils.TipoCodigoDef
import com.zenbemex.syrax.utils.Utils
import com.zenbemex.syrax.utils.handleResult
import java.security.MessageDigest
import javax.servlet.http.HttpServletRequest
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.http.ResponseEntity
import org.springframework.stereotype.Repository

@Repository
class AuthRepository {

    @Autowired
    private lateinit var codigoService: CodigoServiceAPI

    @Autowired
    private lateinit var clienteService: ClienteServiceAPI

    @Autowired
    private lateinit var dispositivoClienteService: DispositivoClienteServiceAPI

    @Autowired
    private lateinit var usuarioService: UsuarioServiceAPI

    @Autowired
    private lateinit var codigosRepository: CodigosRepository

    @Autowired
    private lateinit var clientesRepository: ClientesRepository

    @Autowired
    private lateinit var emailRepository: EmailRepository

    @Autowired
    private lateinit var usuariosRepository: UsuariosRepository

    /**
     * Looks the client up by email. On a password match it stores clienteId in the session,
     * records the device with the current time in milliseconds and returns the client through
     * handleResult. An unknown email gives handleNotExists and a mismatch gives
     * handleErrorPassword.
     */
    fun clientesInicioSesion(request: HttpServletRequest, body: InicioSesionDispositivoBody) : ResponseEntity<Result> {

        val entity = clientesRepository.findClienteByCorreoElectronico(body.correoElectronico)

        return if (!entity.isPresent) {
            HandleHelper.handleNotExists()
        } else {
            val cliente = entity.get()
            val password = Security.decryptPassword(cliente.password)
            // MessageDigest.isEqual compares the byte arrays without stopping at the first
            // differing byte, and it returns false when the lengths differ.
            if (MessageDigest.isEqual(body.password.toByteArray(), password.toByteArray())) {
                request.session.setAttribute("clienteId", cliente.clienteId)
                val dispositivoCliente = DispositivoCliente(body.dispositivoId, cliente.clienteId, System.currentTimeMillis())
                dispositivoClienteService.replace(dispositivoCliente)
                cliente.handleResult()
            } else {
                HandleHelper.handleErrorPassword()
            }
        }
    }

    /**
     * Reads the session client. The safe cast turns a missing or non-Int attribute into 0, and 0
     * counts as logged out. A set id whose client no longer exists is also reported as not
     * authenticated.
     */
    fun clientesInicioSesion(request: HttpServletRequest) : ResponseEntity<Result> {
        val clienteId = request.session.getAttribute("clienteId") as? Int ?: 0
        return if (clienteId != 0)  {
            val entity = clienteService.getEntity(clienteId)
            if (entity.isPresent) {
                entity.get().handleResult()
            } else HandleHelper.handleNotAuthenticated()
        }
        else HandleHelper.handleNotAuthenticated()
    }

    /**
     * The session read is best-effort: a missing attribute makes the cast throw, which is
     * swallowed and leaves 0. The device link is found from the body's email rather than from the
     * session, so it is removed even without a session. A failed delete is only logged, and the
     * call always reports success.
     */
    fun clientesCerrarSesion(request: HttpServletRequest, body: CerrarSesionBody) : ResponseEntity<Result> {
        var clienteId = 0
        try {
            clienteId = request.session.getAttribute("clienteId") as Int
        } catch (ex : Exception) { }
        val correoElectronico = body.correoElectronico
        val dispositivoId = body.dispositivoId
        val entity = clientesRepository.findClienteByCorreoElectronico(correoElectronico)
        if (entity.isPresent) {
            try {
                val cliente = entity.get()
                dispositivoClienteService.delete(DispositivoClienteId(dispositivoId, cliente.clienteId))
            } catch (ex : Exception) {
                LogUtils.print("Device not associated!: $ex")
            }
        }
        if (clienteId != 0) {
            // Writes 0 instead of removing the attribute; every reader here treats 0 as logged
            // out.
            request.session.setAttribute("clienteId", 0)
        }
        return HandleHelper.handleSuccess()
    }

    /**
     * Same flow as client login but for usuarios: stores "usuarioId" and records no device.
     */
    fun usuariosInicioSesion(request: HttpServletRequest, body: InicioSesionBody) : ResponseEntity<Result> {

        val entity = usuariosRepository.findUsuarioByCorreoElectronico(body.correoElectronico)

        return if (!entity.isPresent) {
            HandleHelper.handleNotExists()
        } else {
            val usuario = entity.get()
            val password = Security.decryptPassword(usuario.password)
            if (MessageDigest.isEqual(body.password.toByteArray(), password.toByteArray())) {
                request.session.setAttribute("usuarioId", usuario.usuarioId)
                usuario.handleResult()
            } else {
                HandleHelper.handleErrorPassword()
            }
        }
    }

    fun usuariosInicioSesion(request: HttpServletRequest) : ResponseEntity<Result> {
        val usuarioId = request.session.getAttribute("usuarioId") as? Int ?: 0
        return if (usuarioId != 0)  {
            val entity = usuarioService.getEntity(usuarioId)
            if (entity.isPresent) {
                entity.get().handleResult()
            } else HandleHelper.handleNotAuthenticated()
        }
        else HandleHelper.handleNotAuthenticated()
    }

    /**
     * Unlike client logout, returns handleNotAuthenticated when the session held no user id.
     */
    fun usuariosCerrarSesion(request: HttpServletRequest) : ResponseEntity<Result> {
        var usuarioId = 0
        try {
            usuarioId = request.session.getAttribute("usuarioId") as Int
        } catch (ex : Exception) { }
        return if (usuarioId != 0) {
            request.session.setAttribute("usuarioId", 0)
            HandleHelper.handleSuccess()
        }
        else HandleHelper.handleNotAuthenticated()
    }

    /**
     * Sets a client's new password, found by email and allowed only for the session that passed
     * the guard below.
     */
    fun nuevoPassword(request: HttpServletRequest, body: NuevoPasswordBody) : ResponseEntity<Result> {

        val entity = clientesRepository.findClienteByCorreoElectronico(body.correoElectronico)

        return if (!entity.isPresent) {
            HandleHelper.handleNotExists()
        } else {
            val cliente = entity.get()
            // Only the session that verified this client's recovery code, or the client's own session, sets it.
            if (cliente.clienteId != request.session.getAttribute("codigoClienteId") &&
                cliente.clienteId != request.session.getAttribute("clienteId")) return HandleHelper.handleNotAuthenticated()
            // Removing the marker means one verified code allows only one password change.
            request.session.removeAttribute("codigoClienteId")
            // Stored in the same encrypted form that login decrypts before comparing.
            val hash = Security.encryptPassword(body.password)
            cliente.password = hash
            clienteService.update(cliente)
            HandleHelper.handleSuccess()
        }
    }

    /**
     * Starts recovery for an existing client by creating a new code and emailing it.
     */
    fun recuperacionPassword(body: RecuperacionPasswordBody) : ResponseEntity<Result> {

        val entity = clientesRepository.findClienteByCorreoElectronico(body.correoElectronico)

        return if (!entity.isPresent) {
            HandleHelper.handleNotExists()
        } else {
            val cliente = entity.get()
            // Earlier codes are removed first, so findCodigoByClienteId later sees only this one.
            codigosRepository.deleteAllByClienteId(cliente.clienteId)
            val randomCode = Utils.getRandomCode()
            val codigo = Codigo(randomCode, TipoCodigoDef.RECUPERACION_PASSWORD, cliente.clienteId)
            codigoService.insert(codigo)
            // Mail account password, stored encrypted
            val password = Security.decryptPassword("UK7TgAbaoSx8SC1LCZAiPHHrN2GoKuBN6pQvY2gMUaigTao0URelJJU0XEC2HTnn")
            // Sent to the address on the client record, with the mail password decrypted just
            // above.
            emailRepository.sendEmailWithMail(cliente.correoElectronico, randomCode, password)
            HandleHelper.handleSuccess()
        }
    }

    fun verificacionCodigo(request: HttpServletRequest, body: VerificacionCodigoBody) : ResponseEntity<Result> {

        val entity = clientesRepository.findClienteByCorreoElectronico(body.correoElectronico)

        return if (!entity.isPresent) {
            HandleHelper.handleNotExists()
        } else {
            val cliente = entity.get()
            eliminacionCodigo(cliente.clienteId, body.codigoVerificacion).also {
                // The session that verified the code may then set this client's new password.
                if (it.body?.code == 0) request.session.setAttribute("codigoClienteId", cliente.clienteId)
            }
        }
    }

    /**
     * Compares the submitted number with the client's stored code. With a stored 4821, submitting
     * 4821 deletes it and succeeds, so the code works once; submitting 4812 gives handleErrorCode
     * and keeps the code for another try. If the client has no stored code, the result is
     * handleNotExists.
     */
    fun eliminacionCodigo(clienteId: Int, codigoVerificacion: Int) : ResponseEntity<Result> {
        val entity = codigosRepository.findCodigoByClienteId(clienteId)
        return if (!entity.isPresent) {
            HandleHelper.handleNotExists()
        } else {
            val codigo = entity.get()
            if (codigo.codigo == codigoVerificacion) {
                codigosRepository.deleteByClienteIdAndCodigo(clienteId, codigoVerificacion)
                HandleHelper.handleSuccess()
            } else HandleHelper.handleErrorCode()
        }
    }
}
