/*
 * Exposes REST endpoints under /api/requests/talleres to list a course's talleres and to read,
 * create, replace, edit, delete and toggle the active flag of one taller. Each handler logs the
 * request headers through HandleHelper and does the work through TallerServiceAPI, except the
 * per-course list, which uses TalleresRepository directly. The outcome becomes a
 * ResponseEntity<Result> via handleResult or a HandleHelper reply. Handlers that act on an id look
 * it up first, so an unknown id yields handleNotExists, and any exception falls through to
 * handleErrorConnection.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.Taller
import com.zenbemex.syrax.models.entity.update.UpdateTaller
import com.zenbemex.syrax.repositories.TalleresRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.TallerServiceAPI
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

@RestController
@RequestMapping("/api/requests/talleres")
@CrossOrigin("*")
class TallerController {
    /**
     * Injected by Spring after construction; being lateinit, any use before injection throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var service: TallerServiceAPI

    /**
     * Used only by getItems for the per-course query; every other endpoint goes through service.
     */
    @Autowired
    private lateinit var repository: TalleresRepository

    @GetMapping("/curso/{cursoId}")
    fun getItems(@RequestHeader headers: Map<String, String>, @PathVariable cursoId: Int): ResponseEntity<Result> {
        // The whole body sits in try, so a failing lookup still answers with a Result from
        // handleErrorConnection instead of propagating out of the handler.
        return try {
            HandleHelper.printHeaders(headers)
            // There is no empty check, so a course with no talleres still goes through
            // handleResult, not handleNotExists.
            val result = repository.findAllByCursoId(cursoId)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @GetMapping("/{id}")
    fun getEntity(@RequestHeader headers: Map<String, String>,
                  @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                entity.get().handleResult()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PostMapping
    fun insert(@RequestHeader headers: Map<String, String>,
               @RequestBody taller: Taller): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The body is passed as-is; no existence or duplicate check is made here.
            val result = service.insert(taller)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PatchMapping
    fun replace(@RequestHeader headers: Map<String, String>,
                @RequestBody taller: Taller): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Unlike update, the stored record is not loaded first, so nothing is merged from it
            // before service.replace.
            val result = service.replace(taller)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PutMapping
    fun update(@RequestHeader headers: Map<String, String>,
               @RequestBody update: UpdateTaller): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // This merges rather than replaces: the stored Taller is loaded by tallerId and only
            // the five fields below are overwritten.
            val tallerId: Int = update.tallerId
            val optional = service.getEntity(tallerId)
            if (optional.isPresent) {
                // Fields not copied, such as activo, keep their stored values; for example, a
                // disabled taller stays disabled after this edit.
                val taller: Taller = optional.get()
                taller.taller = update.taller
                taller.fechaInicio = update.fechaInicio
                taller.fechaFin = update.fechaFin
                taller.horas = update.horas
                taller.descripcion = update.descripcion
                val result = service.update(taller)
                result.handleResult()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @DeleteMapping(value = ["/{id}"])
    fun delete(@RequestHeader headers: Map<String, String>,
               @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Checking existence first makes an unknown id return handleNotExists instead of
            // depending on what service.delete does with it.
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                service.delete(id)
                HandleHelper.handleSuccess()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    // Bulk deletion is not performed; the request only reports success.
    @DeleteMapping
    fun delete(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            HandleHelper.handleSuccess()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Loads the taller, sets activo to true and saves the whole entity; the value from
     * service.update is ignored, so the reply is handleSuccess whenever the save does not throw.
     */
    @GetMapping(value = ["/{id}/enable"])
    fun enable(@RequestHeader headers: Map<String, String>,
               @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model: Taller = entity.get()
                model.activo = true
                service.update(model)
                HandleHelper.handleSuccess()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Mirrors enable with activo set to false; repeating it on an already disabled taller still
     * saves and reports success.
     */
    @GetMapping(value = ["/{id}/disable"])
    fun disable(@RequestHeader headers: Map<String, String>,
                @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model: Taller = entity.get()
                model.activo = false
                service.update(model)
                HandleHelper.handleSuccess()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }
}
