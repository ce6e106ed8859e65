/*
 * Serves REST endpoints for Institucion records: listing, fetching, inserting, replacing,
 * updating, deleting and switching the activo flag. Every handler calls HandleHelper.printHeaders
 * on the incoming headers before touching InstitucionServiceAPI. It builds the
 * ResponseEntity<Result> from handleResult or a HandleHelper response. Operations on one record
 * begin with service.getEntity and answer handleNotExists when the Optional is empty. Any
 * exception thrown inside a handler becomes the response of HandleHelper.handleErrorConnection
 * instead of propagating.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.Institucion
import com.zenbemex.syrax.models.entity.update.UpdateInstitucion
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.InstitucionServiceAPI
import com.zenbemex.syrax.utils.handleResult
import java.util.Optional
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
@RequestMapping("/api/requests/instituciones")
@CrossOrigin("*")
class InstitucionController {
    /**
     * This is the only collaborator. Spring injects it, and being lateinit it throws if used
     * before injection.
     */
    @Autowired
    private lateinit var service: InstitucionServiceAPI

    /**
     * Returns the whole collection from service.getItems through handleResult. No filtering or
     * paging happens here.
     */
    @GetMapping
    fun getItems(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.getItems()
            result.handleResult()
        } catch (ex: Exception) {
            // Anything thrown by printHeaders, the service or handleResult lands here, so the
            // client gets this error response rather than a propagated exception.
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Present entity becomes handleResult, absent becomes handleNotExists, all in one conditional
     * expression.
     */
    @GetMapping("/{id}")
    fun getEntity(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) entity.get().handleResult() else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * The JSON body is bound to Institucion and passed unchanged to service.insert; its result is
     * returned via handleResult.
     */
    @PostMapping
    fun insert(@RequestHeader headers: Map<String, String>,
               @RequestBody institucion: Institucion): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val insert = service.insert(institucion)
            insert.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Replace skips the existence lookup and forwards the full body to service.replace.
     */
    @PatchMapping
    fun replace(@RequestHeader headers: Map<String, String>,
                @RequestBody institucion: Institucion): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val replace = service.replace(institucion)
            replace.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PutMapping
    fun update(@RequestHeader headers: Map<String, String>,
               @RequestBody update: UpdateInstitucion): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The body's institucionId selects the stored record. Only institucion and descripcion
            // are copied onto it, so activo and any other stored fields keep their values. For
            // example, a disabled record stays disabled after this PUT.
            val entity: Optional<Institucion> = service.getEntity(update.institucionId)
            if (entity.isPresent) {
                val model = entity.get()
                        .apply {
                            this.institucion = update.institucion
                            this.descripcion = update.descripcion
                        }
                // The loaded and changed instance is what gets saved, and the service's return
                // value is the response payload.
                val result = service.update(model)
                result.handleResult()
            } else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * The lookup comes before deletion, so an unknown id never reaches service.delete and answers
     * handleNotExists.
     */
    @DeleteMapping("/{id}")
    fun delete(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity: Optional<Institucion> = service.getEntity(id)
            if (entity.isPresent) {
                service.delete(id)
                HandleHelper.handleSuccess()
            } else HandleHelper.handleNotExists()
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
     * Loads the record, sets activo to true and saves it with service.update. The response is
     * handleSuccess and does not carry the saved entity.
     */
    @GetMapping("/{id}/enable")
    fun enable(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity: Optional<Institucion> = service.getEntity(id)
            if (entity.isPresent) {
                val model = entity.get()
                        .apply {
                            this.activo = true
                        }
                service.update(model)
                HandleHelper.handleSuccess()
            } else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Same flow as enable with activo set to false, so calling it on an already inactive record
     * still answers handleSuccess.
     */
    @GetMapping("/{id}/disable")
    fun disable(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity: Optional<Institucion> = service.getEntity(id)
            if (entity.isPresent) {
                val model = entity.get()
                        .apply {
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
