/*
 * Serves HTTP endpoints under /api/requests/inscripciones that read, create, replace, update and
 * delete Inscripcion records. Every handler follows the same path. It logs the request headers
 * with HandleHelper.printHeaders and does its work through the service or the repository. It wraps
 * the outcome with handleResult or a HandleHelper response, and any thrown Exception becomes the
 * response from HandleHelper.handleErrorConnection. Reads and writes by id go through
 * InscripcionServiceAPI, while the lists filtered by curso, cliente and orden call
 * InscripcionesRepository directly. Handlers that need an existing record first call
 * service.getEntity and branch on whether its Optional is present.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.Inscripcion
import com.zenbemex.syrax.models.entity.update.UpdateInscripcion
import com.zenbemex.syrax.repositories.InscripcionesRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.InscripcionServiceAPI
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
 * CrossOrigin with "*" lets browser pages from any origin call these endpoints.
 */
@RestController
@RequestMapping(value = ["/api/requests/inscripciones"])
@CrossOrigin(value = ["*"])
class InscripcionController {

    /**
     * Spring fills this field after construction, so it must not be read from a constructor or
     * init block; reading a lateinit property before injection throws.
     */
    @Autowired
    private lateinit var service: InscripcionServiceAPI

    /**
     * Used only by the three filtered list endpoints, which bypass the service layer.
     */
    @Autowired
    private lateinit var repository: InscripcionesRepository

    @GetMapping
    fun getItems(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        // Any Exception from header logging, the lookup or result wrapping is caught, so the
        // client receives the handleErrorConnection response rather than a propagated error.
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.getItems()
            handleResult(items = result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(exception = ex)
        }
    }

    /**
     * Spring converts the path segment to Int before this method runs, so a non-numeric cursoId
     * fails during binding and never reaches the catch below.
     */
    @GetMapping(value = ["/curso/{cursoId}"])
    fun getItemsByCurso(
        @RequestHeader headers: Map<String, String>,
        @PathVariable cursoId: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // An id with no matches still goes through handleResult, not handleNotExists, because
            // only single-record lookups check for absence.
            val result = repository.findAllByCursoId(cursoId = cursoId)
            handleResult(items = result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(exception = ex)
        }
    }

    @GetMapping(value = ["/cliente/{clienteId}"])
    fun getItemsByCliente(
        @RequestHeader headers: Map<String, String>,
        @PathVariable clienteId: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = repository.findAllByClienteId(clienteId = clienteId)
            handleResult(items = result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(exception = ex)
        }
    }

    @GetMapping(value = ["/orden/{ordenId}"])
    fun getItemsByOrden(
        @RequestHeader headers: Map<String, String>,
        @PathVariable ordenId: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = repository.findAllByOrdenId(ordenId = ordenId)
            handleResult(items = result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(exception = ex)
        }
    }

    @GetMapping(value = ["/{id}"])
    fun getEntity(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id = id)
            // The Optional decides the response: GET /5 with no record 5 gets handleNotExists
            // instead of an entity.
            if (entity.isPresent) handleResult(item =  entity.get())
            else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(exception = ex)
        }
    }

    @PostMapping
    fun insert(
        @RequestHeader headers: Map<String, String>,
        @RequestBody inscripcion: Inscripcion
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The body's inscripcionId is looked up first, and insert runs only when nothing is
            // stored under it; posting id 7 twice gives the handleExists response the second time.
            val entity = service.getEntity(id =  inscripcion.inscripcionId)
            if (entity.isEmpty) {
                val result = service.insert(entity = inscripcion)
                handleResult(item = result)
            } else {
                HandleHelper.handleExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(exception = ex)
        }
    }

    @PatchMapping
    fun replace(
        @RequestHeader headers: Map<String, String>,
        @RequestBody inscripcion: Inscripcion
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // PATCH passes the whole body straight to service.replace with no existence lookup,
            // unlike PUT below.
            val result = service.replace(entity = inscripcion)
            handleResult(item = result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(exception = ex)
        }
    }

    @PutMapping
    fun update(
        @RequestHeader headers: Map<String, String>,
        @RequestBody update: UpdateInscripcion
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The record is loaded by the id carried in the UpdateInscripcion body, not by a path
            // variable.
            val entity = service.getEntity(id =  update.inscripcionId)
            if (entity.isPresent) {
                val model = entity.get()
                // Only cursoId, clienteId and ordenId are copied; every other field keeps the
                // value loaded from storage before service.update saves the model.
                model.cursoId = update.cursoId
                model.clienteId = update.clienteId
                model.ordenId = update.ordenId
                val result = service.update(entity = model)
                handleResult(item = result)
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(exception = ex)
        }
    }

    @DeleteMapping(value = ["/{id}"])
    fun delete(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Checking first means a missing id returns handleNotExists and service.delete is
            // never called for it.
            val entity = service.getEntity(id = id)
            if (entity.isPresent) {
                service.delete(id = id)
                HandleHelper.handleSuccess()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(exception = ex)
        }
    }

    /**
     * DELETE without an id only logs headers and answers handleSuccess; it calls neither the
     * service nor the repository.
     */
    @DeleteMapping
    fun delete(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            HandleHelper.handleSuccess()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(exception = ex)
        }
    }

}
