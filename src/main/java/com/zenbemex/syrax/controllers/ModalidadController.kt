/*
 * Serves the REST endpoints under /api/requests/modalidades that list, fetch, create, replace,
 * update, delete and switch the activo flag of Modalidad records. Every handler follows one
 * pattern: it logs the request headers through HandleHelper.printHeaders, calls the service (or
 * the repository for the per-institution list), and wraps the outcome with handleResult. Any
 * exception becomes HandleHelper.handleErrorConnection. Operations that take an id first load the
 * entity through service.getEntity and answer with HandleHelper.handleNotExists when it is absent,
 * so the service's update and delete only ever see ids that were found. Spring field-injects both
 * collaborators before any handler can run.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.Modalidad
import com.zenbemex.syrax.models.entity.update.UpdateModalidad
import com.zenbemex.syrax.repositories.ModalidadesRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.ModalidadServiceAPI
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
@RequestMapping("/api/requests/modalidades")
@CrossOrigin(value = ["*"])
class ModalidadController {

    /**
     * Handles every operation except the per-institution listing; lateinit means any access before
     * Spring injects it throws instead of yielding null.
     */
    @Autowired
    private lateinit var service: ModalidadServiceAPI
    /**
     * Used only for the institution-filtered query, which goes straight to the repository and
     * skips the service.
     */
    @Autowired
    private lateinit var repository: ModalidadesRepository

    @GetMapping
    fun getItems(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        // The try is an expression, so whichever branch finishes supplies the response. A failure
        // in logging, in the service or in handleResult itself is turned into the error response
        // rather than escaping to Spring.
        return try {
            HandleHelper.printHeaders(headers)
            val result: List<Modalidad> = service.getItems()
            handleResult(result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Overloads getItems with a path variable. A request such as GET .../institucion/3 passes 3 to
     * findAllByInstitucionId. An empty list still goes through handleResult and is not reported as
     * not found.
     */
    @GetMapping(value = ["/institucion/{institucionId}"])
    fun getItems(@RequestHeader headers: Map<String, String>, @PathVariable("institucionId") institucionId: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result: List<Modalidad> = repository.findAllByInstitucionId(institucionId)
            handleResult(result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @GetMapping(value = ["/{id}"])
    fun getEntity(@RequestHeader headers: Map<String, String>, @PathVariable("id") id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Because the lookup returns an Optional, an unknown id is sent to handleNotExists
            // instead of failing on get().
            val entity: Optional<Modalidad> = service.getEntity(id)
            if (entity.isPresent)
                handleResult(entity.get())
            else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PostMapping
    fun insert(@RequestHeader headers: Map<String, String>, @RequestBody modalidad: Modalidad): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Returns whatever the service hands back, so any values the service fills in on
            // insert appear in the response.
            val result: Modalidad = service.insert(modalidad)
            handleResult(result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PatchMapping
    fun replace(@RequestHeader headers: Map<String, String>, @RequestBody modalidad: Modalidad): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Takes a whole Modalidad body, unlike the PUT handler, which takes only selected
            // fields.
            val result: Modalidad = service.replace(modalidad)
            handleResult(result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PutMapping
    fun update(@RequestHeader headers: Map<String, String>, @RequestBody update: UpdateModalidad): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The id travels inside the body rather than in the path, so a body whose modalidadId
            // matches no record ends in handleNotExists.
            val id: Int = update.modalidadId
            val entity: Optional<Modalidad> = service.getEntity(id)
            if (entity.isPresent) {
                val modalidad: Modalidad = entity.get()
                // Only modalidad and institucionId are copied onto the loaded entity, so activo
                // and any other stored fields keep their current values.
                modalidad.modalidad = update.modalidad
                modalidad.institucionId = update.institucionId
                val result: Modalidad = service.update(modalidad)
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
            val entity: Optional<Modalidad> = service.getEntity(id)
            // The existence check runs before service.delete, so a missing id produces the
            // not-exists response and delete is never called for it.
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
            val entity: Optional<Modalidad> = service.getEntity(id)
            if (entity.isPresent) {
                val modalidad: Modalidad = entity.get()
                // Sets only the flag on the loaded entity and saves it with service.update. The
                // reply is a bare success, not the updated entity.
                modalidad.activo = true
                service.update(modalidad)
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
            val entity: Optional<Modalidad> = service.getEntity(id)
            if (entity.isPresent) {
                val modalidad: Modalidad = entity.get()
                // Mirrors enable with activo set to false. The record stays stored and can still
                // be fetched by id.
                modalidad.activo = false
                service.update(modalidad)
                HandleHelper.handleSuccess()
            } else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }
}
