/*
 * Exposes HTTP endpoints for link records between a docente and a curso, each keyed by the pair of
 * ids wrapped in DocenteCursoId. Every handler logs the request headers with printHeaders, calls
 * DocenteCursoServiceAPI, and turns the outcome into a ResponseEntity<Result> through handleResult
 * or one of the HandleHelper responses. Insert, update and the single delete first load the record
 * by its pair key and branch on whether the Optional is empty, so each makes two service calls in
 * that order. Any exception thrown along the way is caught and answered through
 * handleErrorConnection instead of reaching Spring's own error handling.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper.Companion.handleErrorConnection
import com.zenbemex.syrax.helpers.HandleHelper.Companion.handleExists
import com.zenbemex.syrax.helpers.HandleHelper.Companion.handleNotExists
import com.zenbemex.syrax.helpers.HandleHelper.Companion.handleSuccess
import com.zenbemex.syrax.helpers.HandleHelper.Companion.printHeaders
import com.zenbemex.syrax.models.entity.DocenteCurso
import com.zenbemex.syrax.models.entity.update.UpdateDocenteCurso
import com.zenbemex.syrax.models.unique.DocenteCursoId
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.DocenteCursoServiceAPI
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
 * All routes sit under /api/requests/docentes/curso and accept cross-origin calls from any origin.
 */
@RestController
@RequestMapping(value = ["/api/requests/docentes/curso"])
@CrossOrigin(origins = ["*"])
class DocenteCursoController {

    /**
     * Spring injects this after construction; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var service: DocenteCursoServiceAPI

    @GetMapping
    fun getItems(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            // Returns the whole list the service gives back, with no filtering or paging done
            // here.
            service.getItems().handleResult()
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    /**
     * Both path segments must parse as Int; a non-numeric segment fails Spring's conversion before
     * this method runs, so the catch below never sees it.
     */
    @GetMapping(value = ["/docente/{docenteId}/curso/{cursoId}"])
    fun getEntity(
            @RequestHeader headers: Map<String, String>,
            @PathVariable(name = "docenteId") docenteId: Int,
            @PathVariable(name = "cursoId") cursoId: Int
    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            // The record is looked up by the two ids together, for example docente 3 with curso 7,
            // and not by either id alone.
            val id = DocenteCursoId(docenteId, cursoId)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                entity.get().handleResult()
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
            @RequestBody docenteCurso: DocenteCurso
    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            // Builds the key from the body, so posting a pair that is already stored, such as
            // docente 3 with curso 7 sent twice, gets handleExists instead of a second insert.
            val id = DocenteCursoId(docenteCurso.docenteId, docenteCurso.cursoId)
            val entity = service.getEntity(id)
            if (entity.isEmpty) {
                val entityInsert = service.insert(docenteCurso)
                entityInsert.handleResult()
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
            @RequestBody docenteCurso: DocenteCurso
    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            // Passes the body straight to the service with no prior lookup, so only the service
            // decides what happens when the pair is absent.
            val entityUpdate = service.replace(docenteCurso)
            entityUpdate.handleResult()
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    @PutMapping
    fun update(
            @RequestHeader headers: Map<String, String>,
            @RequestBody update: UpdateDocenteCurso
    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            val id = DocenteCursoId(update.docenteId, update.cursoId)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                // The loaded entity, not the request body, is what goes to service.update, so only
                // the fields assigned below come from the request.
                val model = entity.get()
                model.docenteId = update.docenteId
                model.cursoId = update.cursoId
                val entityUpdate = service.update(model)
                entityUpdate.handleResult()
            } else {
                handleNotExists()
            }
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    @DeleteMapping(value = ["/docente/{docenteId}/curso/{cursoId}"])
    fun delete(
            @RequestHeader headers: Map<String, String>,
            @PathVariable(name = "docenteId") docenteId: Int,
            @PathVariable(name = "cursoId") cursoId: Int
    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            val id = DocenteCursoId(docenteId, cursoId)
            // Checking existence first means a missing pair gets handleNotExists and never reaches
            // service.delete.
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                service.delete(id)
                // Responds with the generic success result, and nothing from the removed record is
                // returned.
                handleSuccess()
            } else {
                handleNotExists()
            }
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    /**
     * Shares the name delete with the keyed handler above, but Spring maps it to the bare base
     * path with no ids.
     */
    @DeleteMapping
    fun delete(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            return handleSuccess()
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }
}
