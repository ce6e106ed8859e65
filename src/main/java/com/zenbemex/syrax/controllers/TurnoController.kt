/*
 * Serves HTTP endpoints for Turno records under /api/requests/turnos, passing storage work to the
 * injected TurnoServiceAPI. Every handler takes the same path: it logs the request headers through
 * HandleHelper, calls the service, and turns the outcome into a ResponseEntity<Result> through
 * handleResult or a fixed HandleHelper response. Any thrown exception becomes
 * HandleHelper.handleErrorConnection. Handlers that act on a single record look it up with
 * getEntity first and answer handleNotExists when it is absent, so the write methods are never
 * called for unknown ids.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.Turno
import com.zenbemex.syrax.models.entity.update.UpdateTurno
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.TurnoServiceAPI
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

/**
 * The CrossOrigin("*") annotation lets browser pages from any origin call these endpoints.
 */
@RestController
@RequestMapping("/api/requests/turnos")
@CrossOrigin("*")
class TurnoController {

    /**
     * The property is field-injected and stays uninitialised until Spring wires it, so the
     * controller only works as a container-managed bean.
     */
    @Autowired
    private lateinit var service: TurnoServiceAPI

    @GetMapping
    fun getItems(@RequestHeader headers: Map<String,String>): ResponseEntity<Result> {
        // The try also covers the header printing, so a failure at any step returns the
        // connection-error response instead of propagating out of the handler.
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.getItems()
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @GetMapping("/{id}")
    fun getEntity(@RequestHeader headers: Map<String,String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            // A present entity is converted with its own handleResult, and an absent one gives the
            // not-exists response.
            if (entity.isPresent) entity.get().handleResult() else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PostMapping
    fun insert(@RequestHeader headers: Map<String, String>, @RequestBody turno: Turno): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The body goes to the service as received, with no lookup beforehand.
            val result = service.insert(turno)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PatchMapping
    fun replace(@RequestHeader headers: Map<String, String>, @RequestBody turno: Turno): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The whole body goes to replace with no existence check, unlike update, which reads
            // the stored record first.
            val result = service.replace(turno)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PutMapping
    fun update(
        @RequestHeader headers: Map<String, String>,
        @RequestBody update: UpdateTurno
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The id comes from the body's turnoId, not the path. Only the turno field is copied,
            // so other stored values such as activo are kept; for example, stored record 5 with
            // activo=true plus a body {turnoId=5, turno=X} is saved as turno X, still active.
            val entity = service.getEntity(update.turnoId)
            if (entity.isPresent) {
                val model = entity.get().apply {
                    turno = update.turno
                }
                service.update(model).handleResult()
            } else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @DeleteMapping("/{id}")
    fun delete(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                // Success is reported once delete returns without throwing; no result from it is
                // checked.
                service.delete(id)
                HandleHelper.handleSuccess()
            } else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    // Deletes nothing; only acknowledges the request
    @DeleteMapping
    fun delete(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            HandleHelper.handleSuccess()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @GetMapping("/{id}/enable")
    fun enable(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model = entity.get().apply {
                    // The update result is ignored. Enabling a record that is already active saves
                    // it again and still reports success.
                    activo = true
                }
                service.update(model)
                HandleHelper.handleSuccess()
            } else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @GetMapping("/{id}/disable")
    fun disable(@RequestHeader headers: Map<String, String>, @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model = entity.get().apply {
                    // This mirrors enable with activo set to false, so repeated calls also
                    // succeed.
                    this.activo = false
                }
                service.update(model)
                HandleHelper.handleSuccess()
            } else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

}
