/*
 * Serves REST endpoints for TipoBlog records and passes each operation to TipoBlogServiceAPI. A
 * handler first prints the incoming headers and then makes its service call. It then converts the
 * outcome with handleResult, or answers with handleNotExists when a looked-up id has no record, or
 * with handleSuccess after a delete. A single try block per handler turns any thrown exception
 * into handleErrorConnection's response, whichever step raised it. Nothing is shared between
 * requests except the injected service.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper.Companion.handleErrorConnection
import com.zenbemex.syrax.helpers.HandleHelper.Companion.handleNotExists
import com.zenbemex.syrax.helpers.HandleHelper.Companion.handleSuccess
import com.zenbemex.syrax.helpers.HandleHelper.Companion.printHeaders
import com.zenbemex.syrax.models.entity.TipoBlog
import com.zenbemex.syrax.models.entity.update.UpdateTipoBlog
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.TipoBlogServiceAPI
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
@RequestMapping("/api/requests/tipos/blog")
@CrossOrigin("*")
class TipoBlogController {

    /**
     * Filled in by Spring; it stays unset until injection, and any use before then throws.
     */
    @Autowired
    private lateinit var service: TipoBlogServiceAPI

    /**
     * The service's list result is converted as a whole by handleResult, with no filtering or
     * paging here.
     */
    @GetMapping
    fun getItems(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            val result = service.getItems()
            result.handleResult()
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    /**
     * get() is reached only after isPresent succeeds; a missing id yields handleNotExists instead
     * of an exception.
     */
    @GetMapping(value = ["/{id}"])
    fun getEntity(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) entity.get().handleResult()
            else handleNotExists()
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    @PostMapping
    fun insert(@RequestHeader headers: Map<String, String>, @RequestBody tipoBlog: TipoBlog): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            val result = service.insert(tipoBlog)
            result.handleResult()
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    /**
     * PATCH forwards the complete TipoBlog body to service.replace, and no lookup confirms the
     * record exists first.
     */
    @PatchMapping
    fun replace(@RequestHeader headers: Map<String, String>, @RequestBody tipoBlog: TipoBlog): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            val result = service.replace(tipoBlog)
            result.handleResult()
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    /**
     * Reads the record by tipoBlogId, overwrites just its tipoBlog field and saves it, so any
     * other fields in the stored record keep their values. If id 3 is absent, the response is
     * handleNotExists and nothing is written.
     */
    @PutMapping
    fun update(@RequestHeader headers: Map<String, String>, @RequestBody update: UpdateTipoBlog): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            val entity = service.getEntity(update.tipoBlogId)
            if (entity.isPresent) {
                val model = entity.get()
                model.tipoBlog = update.tipoBlog
                val result = service.update(model)
                result.handleResult()
            } else handleNotExists()
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    @DeleteMapping(value = ["/{id}"])
    fun delete(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            // This existence check decides the answer: an id that is not found returns
            // handleNotExists, and service.delete runs only for an id that was found.
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                service.delete(id)
                handleSuccess()
            } else handleNotExists()
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

    // Only acknowledges the request; nothing is deleted here.
    @DeleteMapping
    fun delete(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            // Gives the success response without calling the service at all.
            handleSuccess()
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

}
