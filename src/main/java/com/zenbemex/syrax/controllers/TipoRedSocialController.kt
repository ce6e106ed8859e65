/*
 * Exposes create, read, update and delete endpoints for TipoRedSocial records under
 * /api/requests/tipos/red/social, with each handler delegating to the injected
 * TipoRedSocialServiceAPI. Every handler follows the same path: print the request headers, call
 * the service, then build a ResponseEntity<Result> through handleResult or a HandleHelper
 * response. Any exception goes to HandleHelper.handleErrorConnection. Update and delete-by-id
 * first look the record up with getEntity, so they call the service twice and answer with
 * handleNotExists when the lookup is empty.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.TipoRedSocial
import com.zenbemex.syrax.models.entity.update.UpdateTipoRedSocial
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.TipoRedSocialServiceAPI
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
@RequestMapping("/api/requests/tipos/red/social")
@CrossOrigin(value = ["*"])
class TipoRedSocialController {

    /**
     * Spring injects this after construction; because it is lateinit, reading it before injection
     * throws UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var service: TipoRedSocialServiceAPI

    @GetMapping
    fun getItems(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        // The try wraps the whole body, so a failure in header printing and a failure in the
        // service call both end in handleErrorConnection instead of reaching Spring.
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.getItems()
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @GetMapping("/{id}")
    fun getEntity(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val item = service.getEntity(id)
            // An empty lookup yields handleNotExists rather than an exception, so a missing id
            // never goes through the catch branch.
            if (item.isPresent)
                item.get().handleResult()
            else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PostMapping
    fun insert(
        @RequestHeader headers: Map<String, String>,
        @RequestBody tipoRedSocial: TipoRedSocial
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.insert(tipoRedSocial)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * PATCH takes a whole TipoRedSocial and hands it to service.replace as received, while the PUT
     * handler below edits one field of a stored record.
     */
    @PatchMapping
    fun replace(
        @RequestHeader headers: Map<String, String>,
        @RequestBody tipoRedSocial: TipoRedSocial
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.replace(tipoRedSocial)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PutMapping
    fun update(
        @RequestHeader headers: Map<String, String>,
        @RequestBody update: UpdateTipoRedSocial
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Example: a body with tipoRedSocialId 5 and tipoRedSocial "X" loads record 5 and
            // overwrites only its tipoRedSocial property. It then passes that loaded object to
            // service.update, so all other fields keep their stored values; if record 5 is absent,
            // no update is attempted.
            val id = update.tipoRedSocialId
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model: TipoRedSocial = entity.get()
                model.tipoRedSocial = update.tipoRedSocial
                val result = service.update(model)
                result.handleResult()
            } else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @DeleteMapping("/{id}")
    fun delete(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            // The existence check comes first so that an unknown id answers handleNotExists
            // instead of reaching service.delete.
            if (entity.isPresent) {
                service.delete(id)
                HandleHelper.handleSuccess()
            } else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * This overload has no path id; it only prints the headers and returns handleSuccess, and it
     * never calls the service.
     */
    @DeleteMapping
    fun delete(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            HandleHelper.handleSuccess()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }
}
