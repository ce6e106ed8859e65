/*
 * Serves REST endpoints for Segmento records under the segments path and sends all data access
 * through SegmentoServiceAPI. Each handler passes the headers to HandleHelper.printHeaders, calls
 * the service, and converts the outcome into a ResponseEntity<Result> through handleResult or a
 * HandleHelper response. Reads, updates and deletes by id first check that the record exists and
 * answer with handleNotExists when it does not. Any exception raised along the way becomes
 * handleErrorConnection.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.Segmento
import com.zenbemex.syrax.models.entity.update.UpdateSegmento
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.SegmentoServiceAPI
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
@RequestMapping("/api/requests/segmentos")
@CrossOrigin("*")
class SegmentoController {

    /**
     * Spring injects this field after construction, and every handler here reaches data only
     * through this service.
     */
    @Autowired
    private lateinit var service: SegmentoServiceAPI

    @GetMapping
    fun getItems(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        // Because the try wraps the whole body, failures from the service and from the helpers
        // alike come back as an error-connection response.
        return try {
            HandleHelper.printHeaders(headers)
            val result = this.service.getItems()
            handleResult(result)
        } catch (ex : Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @GetMapping("/{id}")
    fun getEntity(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = this.service.getEntity(id)
            // A present record is passed to handleResult, while an empty lookup returns not-exists
            // instead of calling get().
            if (entity.isPresent) {
                handleResult(entity.get())
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex : Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PostMapping
    fun insert(@RequestHeader headers: Map<String, String>, @RequestBody segmento : Segmento): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = this.service.insert(segmento)
            handleResult(result)
        } catch (ex : Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * The full request body is forwarded to service.replace, so the client supplies every field of
     * the stored segment.
     */
    @PatchMapping
    fun replace(@RequestHeader headers: Map<String, String>, @RequestBody segmento : Segmento): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = this.service.replace(segmento)
            handleResult(result)
        } catch (ex : Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Update loads the stored segment by update.segmentoId and copies only the segmento field onto
     * it, so any other stored fields survive. A missing id yields not-exists, and service.update
     * is never called.
     */
    @PutMapping
    fun update(@RequestHeader headers: Map<String, String>, @RequestBody update : UpdateSegmento): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val id = update.segmentoId
            val entity = this.service.getEntity(id)
            if (entity.isPresent) {
                val model : Segmento = entity.get()
                model.segmento = update.segmento
                val result = this.service.update(model)
                handleResult(result)
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex : Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @DeleteMapping("/{id}")
    fun delete(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Checking existence first gives unknown ids a not-exists reply instead of relying on
            // how service.delete handles them.
            val entity = this.service.getEntity(id)
            if (entity.isPresent) {
                this.service.delete(id)
                HandleHelper.handleSuccess()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex : Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @DeleteMapping
    fun delete(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            HandleHelper.handleSuccess()
        } catch (ex : Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

}
