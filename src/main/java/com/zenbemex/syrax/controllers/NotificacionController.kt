/*
 * Serves the REST endpoints under /api/requests/notificaciones for Notificacion records: listing,
 * per-client listing, fetch, create, replace, update, delete, switching activo, and marking an
 * item as read. Each handler logs headers through HandleHelper.printHeaders, calls
 * NotificacionServiceAPI (or the repository for the per-client list), and wraps the outcome with
 * handleResult. Any exception is converted by HandleHelper.handleErrorConnection. Handlers keyed
 * by id load the entity first and return HandleHelper.handleNotExists when it is missing, so
 * service.update and service.delete only receive ids that exist. The flag endpoints (enable,
 * disable, leido) all load, change one field and save through service.update, then reply with a
 * bare success.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.Notificacion
import com.zenbemex.syrax.models.entity.update.UpdateNotificacion
import com.zenbemex.syrax.repositories.NotificacionesRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.NotificacionServiceAPI
import com.zenbemex.syrax.utils.handleResult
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
import java.util.Optional

@RestController
@RequestMapping("/api/requests/notificaciones")
@CrossOrigin(value = ["*"])
class NotificacionController {

    /**
     * Spring field-injects this before use; it handles every operation except the per-client
     * listing.
     */
    @Autowired
    private lateinit var service: NotificacionServiceAPI
    /**
     * Used only by the per-client listing, which bypasses the service.
     */
    @Autowired
    private lateinit var repository: NotificacionesRepository

    @GetMapping
    fun getItems(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        // The try is an expression; the value of the branch that completes is returned, and any
        // exception from the helpers or the service becomes the error response.
        return try {
            HandleHelper.printHeaders(headers)
            val result: List<Notificacion> = service.getItems()
            handleResult(result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Overload of getItems keyed by path: GET .../cliente/7 passes 7 as clienteId.
     */
    @GetMapping(value = ["/cliente/{clienteId}"])
    fun getItems(@RequestHeader headers: Map<String, String>, @PathVariable("clienteId") clienteId: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The second argument is always true here, so this route gives callers no way to ask
            // for the false case. An empty result is still wrapped by handleResult and does not
            // count as not found.
            val result: List<Notificacion> = repository.findAllByClienteIdAndActivoOrderByFechaDesc(clienteId, true)
            handleResult(result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @GetMapping(value = ["/{id}"])
    fun getEntity(@RequestHeader headers: Map<String, String>, @PathVariable("id") id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The Optional lets an unknown id go to handleNotExists instead of throwing on get().
            val entity: Optional<Notificacion> = service.getEntity(id)
            if (entity.isPresent)
                handleResult(entity.get())
            else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PostMapping
    fun insert(@RequestHeader headers: Map<String, String>, @RequestBody notificacion: Notificacion): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Returns the object the service gives back, so values filled in during insert reach
            // the client.
            val result: Notificacion = service.insert(notificacion)
            handleResult(result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PatchMapping
    fun replace(@RequestHeader headers: Map<String, String>, @RequestBody notificacion: Notificacion): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Sends the whole Notificacion body to the service, in contrast with the PUT handler's
            // field-by-field copy.
            val result: Notificacion = service.replace(notificacion)
            handleResult(result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PutMapping
    fun update(@RequestHeader headers: Map<String, String>, @RequestBody update: UpdateNotificacion): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The id is read from the body, not the path; an id that matches nothing ends in
            // handleNotExists before any field is changed.
            val id: Int = update.notificacionId
            val entity: Optional<Notificacion> = service.getEntity(id)
            if (entity.isPresent) {
                val notificacion: Notificacion = entity.get()
                // Six fields are overwritten from the body. activo and leido are not among them,
                // so PUT cannot change either flag; the flag endpoints below do that.
                notificacion.titulo = update.titulo
                notificacion.contenido = update.contenido
                notificacion.destino = update.destino
                notificacion.fecha = update.fecha
                notificacion.clienteId = update.clienteId
                notificacion.tipoNotificacionId = update.tipoNotificacionId
                // The saved entity returned by the service is what the client receives.
                val result: Notificacion = service.update(notificacion)
                handleResult(result)
            } else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @DeleteMapping(value = ["/{id}"])
    fun delete(@RequestHeader headers: Map<String, String>, @PathVariable("id") id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity: Optional<Notificacion> = service.getEntity(id)
            // Checking existence first means service.delete is never called with an id that
            // getEntity did not find.
            if (entity.isPresent) {
                service.delete(id)
                HandleHelper.handleSuccess()
            } else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @DeleteMapping
    fun delete(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            HandleHelper.handleSuccess()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @GetMapping(value = ["/{id}/enable"])
    fun enable(@RequestHeader headers: Map<String, String>, @PathVariable("id") id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity: Optional<Notificacion> = service.getEntity(id)
            if (entity.isPresent) {
                val notificacion: Notificacion = entity.get()
                // Only activo changes before the save. The reply does not include the entity, so a
                // client needing the new state must fetch it by id.
                notificacion.activo = true
                service.update(notificacion)
                HandleHelper.handleSuccess()
            } else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @GetMapping(value = ["/{id}/disable"])
    fun disable(@RequestHeader headers: Map<String, String>, @PathVariable("id") id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity: Optional<Notificacion> = service.getEntity(id)
            if (entity.isPresent) {
                val notificacion: Notificacion = entity.get()
                // Same path as enable with activo set to false; the record remains and is still
                // reachable through GET /{id}.
                notificacion.activo = false
                service.update(notificacion)
                HandleHelper.handleSuccess()
            } else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Marks a notification as read. In this controller, leido only ever moves to true: neither
     * this handler nor the PUT copy sets it back to false.
     */
    @GetMapping(value = ["/{id}/leido"])
    fun leido(@RequestHeader headers: Map<String, String>, @PathVariable("id") id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity: Optional<Notificacion> = service.getEntity(id)
            if (entity.isPresent) {
                val notificacion: Notificacion = entity.get()
                // Setting leido does not touch activo, so a read notification that is still active
                // keeps appearing in the per-client list.
                notificacion.leido = true
                service.update(notificacion)
                HandleHelper.handleSuccess()
            } else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }
}
