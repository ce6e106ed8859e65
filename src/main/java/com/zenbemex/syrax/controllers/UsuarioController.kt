/*
 * Exposes HTTP endpoints under /api/requests/usuarios for listing, reading, creating, editing,
 * enabling, disabling and deleting Usuario records, with storage handled by UsuarioServiceAPI.
 * Each outcome becomes a ResponseEntity<Result> through handleResult or one of the HandleHelper
 * responses. Every handler has the same shape: it prints the request headers, does its work inside
 * try, and turns any thrown exception into handleErrorConnection. A failure at any step, header
 * printing included, therefore gives that one error response. Handlers that change an existing
 * record first load it with service.getEntity and answer handleNotExists when the Optional is
 * empty, so writes act on the stored entity and not on one built by the client.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper.Companion.handleErrorConnection
import com.zenbemex.syrax.helpers.HandleHelper.Companion.handleExists
import com.zenbemex.syrax.helpers.HandleHelper.Companion.handleNotExists
import com.zenbemex.syrax.helpers.HandleHelper.Companion.handleSuccess
import com.zenbemex.syrax.helpers.HandleHelper.Companion.printHeaders
import com.zenbemex.syrax.models.auth.Password
import com.zenbemex.syrax.models.entity.Usuario
import com.zenbemex.syrax.models.entity.update.UpdateUsuario
import com.zenbemex.syrax.models.entity.update.UpdateUsuarioImage
import com.zenbemex.syrax.repositories.AwsRepository
import com.zenbemex.syrax.repositories.MainRepository
import com.zenbemex.syrax.repositories.UsuariosRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.UsuarioServiceAPI
import com.zenbemex.syrax.utils.LogUtils
import com.zenbemex.syrax.utils.Security
import com.zenbemex.syrax.utils.handleResult

import java.io.File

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

@RestController
@RequestMapping("/api/requests/usuarios")
@CrossOrigin("*")
class UsuarioController {

    /**
     * Spring injects these fields after construction; reading one before injection throws
     * UninitializedPropertyAccessException, which is why they are lateinit.
     */
    @Autowired
    private lateinit var service: UsuarioServiceAPI

    /**
     * Only insert uses this repository, to look up an existing user by email.
     */
    @Autowired
    private lateinit var repository: UsuariosRepository

    /**
     * Only the image update uses awsRepository and mainRepository, to download a picture and store
     * it again.
     */
    @Autowired
    private lateinit var awsRepository: AwsRepository

    @Autowired
    private lateinit var mainRepository: MainRepository

    @GetMapping
    fun getItems(
        @RequestHeader headers: Map<String, String>
    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            // handleResult wraps whatever list the service returns, so an empty list is still a
            // normal result and not a not-found response.
            val result = service.getItems()
            handleResult(result)
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    @GetMapping("/{id}")
    fun getEntity(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            // An empty Optional means no record has this id, and the handler answers
            // handleNotExists instead of passing null to handleResult.
            val optional = service.getEntity(id)
            if (optional.isPresent) {
                val entity = optional.get()
                handleResult(entity)
            } else {
                handleNotExists()
            }
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    @PostMapping
    fun insert(
        @RequestHeader headers: Map<String, String>,
        @RequestBody usuario: Usuario
    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)

            val correoElectronico = usuario.correoElectronico
            // Insert goes ahead only when no user already has this correoElectronico. Otherwise
            // the handler answers handleExists and writes nothing.
            val optional = repository.findUsuarioByCorreoElectronico(correoElectronico)

            if (optional.isEmpty) {
                // The submitted password is replaced by the output of Security.encryptPassword
                // before service.insert, so the service never receives the value as sent.
                val hash = Security.encryptPassword(usuario.password)
                usuario.password = hash
                val result = service.insert(usuario)
                handleResult(result)
            } else {
                handleExists()
            }
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    @PatchMapping
    fun replace(
        @RequestHeader headers: Map<String, String>,
        @RequestBody usuario: Usuario
    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)

            // Replace does no lookup by id or email. The whole submitted Usuario goes to
            // service.replace, with its password run through encryptPassword first.
            val hash = Security.encryptPassword(usuario.password)
            usuario.password = hash
            val result = service.replace(usuario)

            handleResult(result)

        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    @PutMapping
    fun update(
        @RequestHeader headers: Map<String, String>,
        @RequestBody update: UpdateUsuario
    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)

            // Only the name, email, phone and user type are copied onto the stored entity. Its
            // password, activo flag and imagenUrl keep their stored values.
            val id = update.usuarioId
            val optional = service.getEntity(id)
            if (optional.isPresent) {
                val model = optional.get()
                model.nombreCompleto = update.nombreCompleto
                model.correoElectronico = update.correoElectronico
                model.telefono = update.telefono
                model.tipoUsuarioId = update.tipoUsuarioId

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
    fun update(
        @RequestHeader headers: Map<String, String>,
        @RequestBody update: UpdateUsuarioImage
    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)

            val id = update.usuarioId
            val optional = service.getEntity(id)

            if (optional.isPresent) {
                val model = optional.get()
                // The client's URL is set first, so it is the value saved if the download below
                // returns null.
                model.imagenUrl = update.imagenUrl

                // Re-host the image on S3 when it can be downloaded
                val response = mainRepository.downloadImage(update.imagenUrl)
                // When the download succeeds, the local file is uploaded and the URL from
                // uploadImageUsuario replaces the client's one. If either call throws, control
                // goes to catch and the entity is not saved.
                if (response != null) {
                    val file: File = response.file
                    LogUtils.print("Path: " + file)
                    val url: String = awsRepository.uploadImageUsuario(file)
                    model.imagenUrl = url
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
    fun delete(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)

            // Existence is checked first, so an unknown id gets handleNotExists and never reaches
            // service.delete.
            val optional = service.getEntity(id)
            if (optional.isPresent) {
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
    fun delete(
            @RequestHeader headers: Map<String, String>

    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            handleSuccess()
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    @GetMapping("/{id}/enable")
    fun enable(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            val optional = service.getEntity(id)

            if (optional.isPresent) {
                val model = optional.get()
                // Only the activo flag changes before the loaded entity is saved. The result of
                // service.update is not used, and the reply is always handleSuccess unless an
                // exception occurs.
                model.activo = true
                service.update(model)
                handleSuccess()
            } else {
                handleNotExists()
            }
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    @GetMapping("/{id}/disable")
    fun disable(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            val optional = service.getEntity(id)

            if (optional.isPresent) {
                val model = optional.get()
                // This mirrors enable with activo set to false. The record stays in storage,
                // unlike with the delete endpoint.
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
            val optional = service.getEntity(id)
            if (optional.isPresent) {
                val model = optional.get()
                // Only the password changes; the stored value is the encryptPassword output for
                // the body's password, and every other field is saved exactly as loaded.
                model.password = Security.encryptPassword(password.password)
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
