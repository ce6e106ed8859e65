/*
 * Serves HTTP endpoints for Programa records under /api/requests/programas, with all persistence
 * done through the injected ProgramaServiceAPI. Each handler logs the incoming headers with
 * HandleHelper, calls the service, and maps the result to a ResponseEntity through handleResult or
 * a HandleHelper response. Handlers that change an existing record fetch it by id first and
 * respond with handleNotExists when nothing is found, so the service only changes records it has
 * returned. Exceptions from any step are caught and turned into handleErrorConnection.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.Programa
import com.zenbemex.syrax.models.entity.update.UpdatePrograma
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.ProgramaServiceAPI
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
 * With origins set to any, browser clients served from other hosts can call every endpoint
 * declared here.
 */
@RestController
@RequestMapping("/api/requests/programas")
@CrossOrigin(origins = ["*"])
@Suppress("unchecked_cast")
class ProgramaController {

    /**
     * Spring fills this field by injection. It is lateinit, so any access before injection throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var service: ProgramaServiceAPI

    @GetMapping
    fun getItems(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.getItems()
            handleResult(result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @GetMapping("/categoria/{categoriaId}")
    fun getItems(@RequestHeader headers: Map<String, String>, @PathVariable categoriaId: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.getItems()
            handleResult(result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * A missing id yields handleNotExists. For example, GET /api/requests/programas/3 with no
     * record 3 returns that response rather than an empty body.
     */
    @GetMapping("/{id}")
    fun getEntity(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent)
                handleResult(entity.get())
            else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * The request body is passed unchanged to service.insert, and handleResult builds the response
     * from its return value.
     */
    @PostMapping
    fun insert(@RequestHeader headers: Map<String, String>, @RequestBody programa: Programa): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.insert(programa)
            handleResult(result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * PATCH forwards the entire Programa body to service.replace; no stored record is read or
     * merged in this handler.
     */
    @PatchMapping
    fun replace(@RequestHeader headers: Map<String, String>, @RequestBody programa: Programa): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.replace(programa)
            handleResult(result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * PUT reads the id from UpdatePrograma.programaId, loads the stored entity and overwrites only
     * its programa field before saving. activo and every other stored field keep their current
     * values.
     */
    @PutMapping
    fun update(@RequestHeader headers: Map<String, String>, @RequestBody update: UpdatePrograma): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val id = update.programaId
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model = entity.get()
                model.programa = update.programa
                val result = service.update(model)
                handleResult(result)
            } else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * The lookup comes before service.delete, so an unknown id is answered with handleNotExists
     * and nothing is deleted.
     */
    @DeleteMapping("/{id}")
    fun delete(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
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

    /**
     * Sets activo to true and saves the entity. handleSuccess follows once update returns without
     * throwing, and its return value is not examined.
     */
    @GetMapping("/{id}/enable")
    fun enable(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model = entity.get()
                model.activo = true
                service.update(model)
                HandleHelper.handleSuccess()
            } else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Works like enable with activo set to false. The record is updated in place rather than
     * removed.
     */
    @GetMapping("/{id}/disable")
    fun disable(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model = entity.get()
                model.activo = false
                service.update(model)
                HandleHelper.handleSuccess()
            } else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }
}
