/*
 * Serves CRUD endpoints for escuela records identified by a single Int id, plus a listing by
 * institucion and toggles for the activo flag. Most handlers go through EscuelaServiceAPI, while
 * the per-institucion list reads EscuelasRepository directly. Update, delete, enable and disable
 * each load the record first and answer handleNotExists when the Optional is empty. Otherwise they
 * write the changed loaded entity back through service.update, or delete it by id. Headers are
 * logged first in every handler, and any exception becomes the handleErrorConnection response.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper.Companion.handleErrorConnection
import com.zenbemex.syrax.helpers.HandleHelper.Companion.handleNotExists
import com.zenbemex.syrax.helpers.HandleHelper.Companion.handleSuccess
import com.zenbemex.syrax.helpers.HandleHelper.Companion.printHeaders
import com.zenbemex.syrax.models.entity.Escuela
import com.zenbemex.syrax.models.entity.update.UpdateEscuela
import com.zenbemex.syrax.repositories.EscuelasRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.EscuelaServiceAPI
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
 * Mounted at /api/requests/escuelas and open to cross-origin requests from any origin.
 */
@RestController
@RequestMapping(value = ["/api/requests/escuelas"])
@CrossOrigin(origins = ["*"])
class EscuelaController {

    @Autowired
    private lateinit var service: EscuelaServiceAPI

    /**
     * Used only by the per-institucion listing, which bypasses the service layer.
     */
    @Autowired
    private lateinit var repository: EscuelasRepository

    @GetMapping
    fun getItems(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            service.getItems().handleResult()
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    /**
     * Overloads getItems, and Spring tells the two apart by route; the path variable is bound by
     * the parameter name institucionId because no explicit name is given.
     */
    @GetMapping("/institucion/{institucionId}")
    fun getItems(
            @RequestHeader headers: Map<String, String>,
            @PathVariable institucionId: Int
    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            // The inner return exits the function directly with the repository result passed
            // through handleResult.
            return repository.findAllByInstitucionId(institucionId).handleResult()
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    @GetMapping(value = ["/{id}"])
    fun getEntity(
            @RequestHeader headers: Map<String, String>,
            @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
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
            @RequestBody escuela: Escuela
    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            // Unlike the docente-curso insert, no existence check runs here, and the body goes
            // straight to the service.
            val entityInsert = service.insert(escuela)
            entityInsert.handleResult()
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    @PatchMapping
    fun replace(
            @RequestHeader headers: Map<String, String>,
            @RequestBody escuela: Escuela
    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            // Passes the body as is, with no lookup, so the service alone handles an id that is
            // not stored.
            val entityUpdate = service.replace(escuela)
            entityUpdate.handleResult()
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    @PutMapping
    fun update(
            @RequestHeader headers: Map<String, String>,
            @RequestBody update: UpdateEscuela
    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            // UpdateEscuela carries its own escuelaId, so the target record is chosen from the
            // body and not from the URL.
            val id = update.escuelaId
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model = entity.get()
                // Only escuela and institucionId are copied. Other stored fields such as activo
                // keep their current values, so a disabled escuela stays disabled after this
                // update.
                model.escuela = update.escuela
                model.institucionId = update.institucionId
                val entityUpdate = service.update(model)
                entityUpdate.handleResult()
            } else {
                handleNotExists()
            }
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    @DeleteMapping(value = ["/{id}"])
    fun delete(
            @RequestHeader headers: Map<String, String>,
            @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            // Checking first means an unknown id gets handleNotExists instead of reaching
            // service.delete.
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

    /**
     * Shares the name delete with the keyed handler above but is mapped to the base path with no
     * id.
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

    /**
     * Enable and disable are reached by GET and differ only in the value written to activo. The
     * record stays stored either way, so it can be switched back.
     */
    @GetMapping("/{id}/enable")
    fun enable(
            @RequestHeader headers: Map<String, String>,
            @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model = entity.get()
                model.activo = true
                // The entity returned by update is not used, and the response is the generic
                // success result.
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
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model = entity.get()
                // Sets the flag on the loaded entity, so all its other fields are written back
                // unchanged.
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
}
