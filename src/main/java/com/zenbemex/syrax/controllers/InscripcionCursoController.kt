/*
 * Serves HTTP endpoints under /api/requests/inscripciones/cursos for InscripcionCurso records,
 * each linked to an inscripcionId and carrying an activo flag. Handlers share one path. They print
 * the headers, call the service or repository, wrap the outcome with handleResult or a
 * HandleHelper response, and map any Exception to HandleHelper.handleErrorConnection. Listing is
 * offered only per inscripcionId through InscripcionesCursosRepository, while single reads and all
 * writes go through InscripcionCursoServiceAPI. Enable and disable load a record, set activo and
 * save it with service.update.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.InscripcionCurso
import com.zenbemex.syrax.models.entity.update.UpdateInscripcionCurso
import com.zenbemex.syrax.repositories.InscripcionesCursosRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.InscripcionCursoServiceAPI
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
 * This base path is one segment below InscripcionController's. GET /cursos/{id} here has one more
 * segment than that controller's /{id}, so the two resolve to different handlers.
 */
@RestController
@RequestMapping(value = ["/api/requests/inscripciones/cursos"])
@CrossOrigin(value = ["*"])
class InscripcionCursoController {

    /**
     * Field injection: Spring sets this after construction, and a lateinit read before that
     * throws.
     */
    @Autowired
    private lateinit var service: InscripcionCursoServiceAPI

    /**
     * Used only for the per-inscripcion listing.
     */
    @Autowired
    private lateinit var repository: InscripcionesCursosRepository

    /**
     * This is the only list endpoint, so listing records always requires an inscripcionId.
     */
    @GetMapping(value = ["/inscripcion/{inscripcionId}"])
    fun getItems(
        @RequestHeader headers: Map<String, String>,
        @PathVariable inscripcionId: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // An inscripcionId with no rows still passes through handleResult rather than a
            // not-exists response.
            val result = repository.findAllByInscripcionId(inscripcionId = inscripcionId)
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
            // An absent Optional yields handleNotExists. For example, GET /cursos/9 with no record
            // 9 returns that response.
            if (entity.isPresent) handleResult(item =  entity.get())
            else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(exception = ex)
        }
    }

    @PostMapping
    fun insert(
        @RequestHeader headers: Map<String, String>,
        @RequestBody inscripcionCurso: InscripcionCurso
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // No existence lookup precedes service.insert here, so the body goes straight to the
            // service, whatever inscripcionCursoId it carries.
            val result = service.insert(entity = inscripcionCurso)
            handleResult(item = result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(exception = ex)
        }
    }

    @PatchMapping
    fun replace(
        @RequestHeader headers: Map<String, String>,
        @RequestBody inscripcionCurso: InscripcionCurso
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // PATCH hands the full body, including its activo value, to service.replace without
            // first loading the stored record.
            val result = service.replace(entity = inscripcionCurso)
            handleResult(item = result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(exception = ex)
        }
    }

    @PutMapping
    fun update(
        @RequestHeader headers: Map<String, String>,
        @RequestBody update: UpdateInscripcionCurso
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The target record is chosen by update.inscripcionCursoId from the body.
            val entity = service.getEntity(id = update.inscripcionCursoId)
            if (entity.isPresent) {
                val model = entity.get()
                // Eight fields are copied from the request. activo is not among them, so a PUT
                // keeps the stored flag, which changes only through enable, disable or a PATCH
                // replace.
                model.inscripcionId = update.inscripcionId
                model.institucionId = update.institucionId
                model.areaId = update.areaId
                model.carreraId = update.carreraId
                model.escuelaId = update.escuelaId
                model.modalidadId = update.modalidadId
                model.otro = update.otro
                model.seleccionado = update.seleccionado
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
            // Deletion runs only after getEntity finds the id, so an unknown id gets
            // handleNotExists.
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
     * Without an id this handler only logs headers and returns handleSuccess; no record is
     * touched.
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

    /**
     * Loads the record, sets activo to true and saves it. Enabling an already active record saves
     * it again unchanged and still reports success.
     */
    @GetMapping(value = ["/{id}/enable"])
    fun enable(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id = id)
            if (entity.isPresent) {
                val model = entity.get()
                model.activo = true
                // The value returned by service.update is ignored, and the client gets the generic
                // handleSuccess response instead of the saved entity.
                service.update(entity = model)
                HandleHelper.handleSuccess()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(exception = ex)
        }
    }

    /**
     * Mirrors enable with activo set to false. The record stays stored and is still returned by
     * getEntity and the per-inscripcion listing.
     */
    @GetMapping(value = ["/{id}/disable"])
    fun disable(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id = id)
            if (entity.isPresent) {
                val model = entity.get()
                model.activo = false
                // As in enable, the saved entity is not returned. Only success, not-exists or the
                // error response reaches the caller.
                service.update(entity = model)
                HandleHelper.handleSuccess()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(exception = ex)
        }
    }

}
