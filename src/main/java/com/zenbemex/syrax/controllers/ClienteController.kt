/*
 * Serves REST endpoints under /api/requests/clientes to list, read, create, edit, enable or
 * disable and delete clients, and to change a client's password. Every handler has the same shape:
 * it logs the request headers with printHeaders, reads or writes through service or repository,
 * and turns the outcome into a ResponseEntity with handleResult or a HandleHelper response. Any
 * exception thrown inside a handler is caught and answered with handleErrorConnection. Insert,
 * replace and update first look up the email through repository to keep each email on one client.
 * The image endpoint downloads the image through mainRepository and uploads it through
 * awsRepository before it saves the client.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper.Companion.handleErrorConnection
import com.zenbemex.syrax.helpers.HandleHelper.Companion.handleExists
import com.zenbemex.syrax.helpers.HandleHelper.Companion.handleNotExists
import com.zenbemex.syrax.helpers.HandleHelper.Companion.handleSuccess
import com.zenbemex.syrax.helpers.HandleHelper.Companion.printHeaders
import com.zenbemex.syrax.models.auth.Password
import com.zenbemex.syrax.models.body.CorreoElectronicoBody
import com.zenbemex.syrax.models.entity.Cliente
import com.zenbemex.syrax.models.entity.update.UpdateCliente
import com.zenbemex.syrax.models.entity.update.UpdateClienteImage
import com.zenbemex.syrax.repositories.AwsRepository
import com.zenbemex.syrax.repositories.ClientesRepository
import com.zenbemex.syrax.repositories.EmailRepository
import com.zenbemex.syrax.repositories.MainRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.ClienteServiceAPI
import com.zenbemex.syrax.utils.handleResult
import com.zenbemex.syrax.utils.LogUtils
import com.zenbemex.syrax.utils.Security.Companion.encryptPassword

import javax.servlet.http.HttpServletRequest

import org.springframework.beans.factory.annotation.Autowired
import org.springframework.http.ResponseEntity
import org.springframework.web.bind.annotation.CrossOrigin
import org.springframework.web.bind.annotation.DeleteMapping
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.PatchMapping
import org.springframework.web.bind.annotation.PathVariable
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.PutMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RequestHeader
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RestController

/**
 * The CrossOrigin("*") annotation lets browser pages from any origin call these endpoints.
 */
@RestController
@RequestMapping("/api/requests/clientes")
@CrossOrigin("*")
class ClienteController {

    /**
     * Spring injects these lateinit fields, so using one before injection throws. The service does
     * the entity reads and writes. The repository is used only for email lookups.
     */
    @Autowired
    private lateinit var service: ClienteServiceAPI

    @Autowired
    private lateinit var repository: ClientesRepository

    @Autowired
    private lateinit var awsRepository: AwsRepository

    @Autowired
    private lateinit var emailRepository: EmailRepository

    @Autowired
    private lateinit var mainRepository: MainRepository

    @GetMapping
    fun getItems(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            val result = service.getItems()
            handleResult(result)
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    @GetMapping("/{id}")
    fun getEntity(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            val entity = service.getEntity(id)
            // An empty Optional means no client has this id, so the handler returns the not-exists
            // response and handleResult is not called.
            if (entity.isPresent) {
                handleResult(entity.get())
            } else handleNotExists()
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    @PostMapping("/correoElectronico")
    fun searchClienteByCorreoElectronico(
        request: HttpServletRequest,
        @RequestHeader headers: Map<String, String>,
        @RequestBody body: CorreoElectronicoBody
    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            // The client is looked up by the email in the request body instead of by id. When no
            // client has that email, the handler returns not-exists.
            val entity = repository.findClienteByCorreoElectronico(body.correoElectronico)
            if (entity.isPresent) {
                handleResult(entity.get())
            } else handleNotExists()
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    @PostMapping
    fun insert(@RequestHeader headers: Map<String, String>, @RequestBody cliente: Cliente): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            val correoElectronico = cliente.correoElectronico
            val entity = repository.findClienteByCorreoElectronico(correoElectronico)

            // A new client is saved only when no client already has its email. A duplicate email
            // returns handleExists, and nothing is hashed or saved.
            if (entity.isEmpty) {
                // The plain password is replaced by its hash before the save, so the stored client
                // only ever holds the hashed form.
                val hash = encryptPassword(cliente.password)
                cliente.password = hash
                val result = service.insert(cliente)
                // The notification needs the clienteId of the saved result, so it must run after
                // insert. If it throws, the catch below answers with the connection error even
                // though the client is already saved.
                emailRepository.sendNotificationsNuevoCliente(result.clienteId)
                handleResult(result)
            } else {
                handleExists()
            }
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    @PatchMapping
    fun replace(@RequestHeader headers: Map<String, String>, @RequestBody cliente: Cliente): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            val other = repository.findClienteByCorreoElectronico(cliente.correoElectronico)
            // A conflict exists only when the email belongs to a different client. For example, if
            // client 5 sends an email held by client 7, the handler returns exists. If client 5
            // sends its own email, the handler goes on to replace.
            if (other.isPresent && other.get().clienteId != cliente.clienteId) return handleExists()
            val result = service.replace(cliente)
            handleResult(result)
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    @PutMapping
    fun update(@RequestHeader headers: Map<String, String>, @RequestBody update: UpdateCliente): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            val id = update.clienteId
            val entity = service.getEntity(id)
            // The not-exists check runs first, so an unknown id returns not-exists even when its
            // email would also clash.
            if (entity.isPresent) {
                val other = repository.findClienteByCorreoElectronico(update.correoElectronico)
                if (other.isPresent && other.get().clienteId != id) return handleExists()
                // Only the seven fields below are copied from the request onto the loaded entity.
                // The password, activo and imagenUrl keep their stored values when the entity is
                // saved.
                val model = entity.get()
                model.nombres = update.nombres
                model.apellidoP = update.apellidoP
                model.apellidoM = update.apellidoM
                model.correoElectronico = update.correoElectronico
                model.telefono = update.telefono
                model.fechaNacimiento = update.fechaNacimiento
                model.tipoClienteId = update.tipoClienteId
                val result = service.update(model)
                handleResult(result)
            } else {
                handleNotExists()
            }
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    @PutMapping("/imagen")
    fun update(@RequestHeader headers: Map<String, String>, @RequestBody update: UpdateClienteImage): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            val id = update.clienteId
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model = entity.get()
                // The given URL is set first. An empty URL is saved as it is. If the download
                // returns null, the given URL is saved unchanged.
                model.imagenUrl = update.imagenUrl

                // Re-host the given image in our own storage
                if (model.imagenUrl.isNotEmpty()) {
                    val response = mainRepository.downloadImage(update.imagenUrl)
                    if (response != null) {
                        val fileImage = response.file
                        LogUtils.print("Path: $fileImage")
                        // The stored URL is replaced by the one that awsRepository returns for the
                        // uploaded file, so a successful save holds that URL instead of the one
                        // the caller sent.
                        val url = awsRepository.uploadImageCliente(fileImage)
                        model.imagenUrl = url
                    }
                }

                val result = service.update(model)
                handleResult(result)
            } else {
                handleNotExists()
            }
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    @DeleteMapping("/{id}")
    fun delete(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            // The existence check comes first, so delete is called only for an id that is known.
            // An unknown id returns not-exists.
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                service.delete(id)
                handleSuccess()
            } else {
                handleNotExists()
            }
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    @DeleteMapping
    fun delete(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            handleSuccess()
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    /**
     * A GET request changes state here. The whole loaded entity is saved again with activo set to
     * true.
     */
    @GetMapping("/{id}/enable")
    fun enable(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model = entity.get()
                model.activo = true
                // The value that update returns is not used, and the response is a plain success.
                service.update(model)
                handleSuccess()
            } else {
                handleNotExists()
            }
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    /**
     * This mirrors enable, but it sets activo to false. An unknown id returns not-exists.
     */
    @GetMapping("/{id}/disable")
    fun disable(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model = entity.get()
                model.activo = false
                service.update(model)
                handleSuccess()
            } else {
                handleNotExists()
            }
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    @PostMapping("/change/password/{id}")
    fun changePassword(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int,
        @RequestBody password: Password
    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model = entity.get()
                // The new password is hashed with encryptPassword, the same call that insert uses.
                // The other fields of the loaded entity are saved unchanged.
                model.password = encryptPassword(password.password)
                service.update(model)
                handleSuccess()
            } else {
                handleNotExists()
            }
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }
}
