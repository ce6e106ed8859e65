/*
 * Serves REST endpoints for payment-method records: list, fetch by id, insert, replace, edit the
 * name, delete, and switch the activo flag. Each handler logs headers through
 * HandleHelper.printHeaders, delegates to MetodoPagoServiceAPI, and converts the result with
 * handleResult or a HandleHelper response. Handlers that act on an existing id load it first and
 * answer handleNotExists when the Optional is empty, so the service's write methods only see ids
 * it just returned. Exceptions from any step are caught per handler and turned into the
 * handleErrorConnection response.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.MetodoPago
import com.zenbemex.syrax.models.entity.update.UpdateMetodoPago
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.MetodoPagoServiceAPI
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
 * Routed under /api/requests/metodos/pago, open to any origin; the only state is the injected
 * service.
 */
@RestController
@RequestMapping("/api/requests/metodos/pago")
@CrossOrigin(origins = ["*"])
class MetodoPagoController {

    /**
     * Set by Spring field injection; lateinit fails with UninitializedPropertyAccessException if a
     * handler runs before injection.
     */
    @Autowired
    private lateinit var service: MetodoPagoServiceAPI

    /**
     * Unlike the menu listing, this returns whatever service.getItems yields, with no filter on
     * activo, so disabled methods are included.
     */
    @GetMapping
    fun getItems(
        @RequestHeader headers: Map<String, String>
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val all = service.getItems()
            handleResult(all)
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
            // Not-found is reported through handleNotExists, while exceptions take the
            // handleErrorConnection path, keeping the two outcomes distinct for callers.
            val optional = service.getEntity(id)
            if (optional.isPresent) {
                handleResult(optional.get())
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PostMapping
    fun insert(
        @RequestHeader headers: Map<String, String>,
        @RequestBody metodoPago: MetodoPago
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The body is passed through as received; the response wraps the model the service
            // returns.
            val model = service.insert(metodoPago)
            handleResult(model)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * PATCH hands a full MetodoPago to service.replace, while PUT below only edits the name of the
     * stored row.
     */
    @PatchMapping
    fun replace(
        @RequestHeader headers: Map<String, String>,
        @RequestBody metodoPago: MetodoPago
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val model = service.replace(metodoPago)
            handleResult(model)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PutMapping
    fun update(
        @RequestHeader headers: Map<String, String>,
        @RequestBody update: UpdateMetodoPago
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The target id comes from the request body, not the path, and the stored record is
            // loaded before any change.
            val id = update.metodoPagoId
            val optional = service.getEntity(id)
            if (optional.isPresent) {
                val metodoPago = optional.get()
                // metodoPago is the only field copied; activo and every other persisted value are
                // kept exactly as loaded.
                metodoPago.metodoPago = update.metodoPago

                val model = service.update(metodoPago)
                handleResult(model)
            } else {
                HandleHelper.handleNotExists()
            }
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
            // The lookup guards service.delete, so an unknown id produces handleNotExists and no
            // delete call is made.
            val optional = service.getEntity(id)
            if (optional.isPresent) {
                service.delete(id)
                HandleHelper.handleSuccess()
            } else {
                HandleHelper.handleNotExists()
            }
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
     * Despite being a GET, this persists activo = true via service.update; the updated model is
     * not returned, only handleSuccess.
     */
    @GetMapping("/{id}/enable")
    fun enable(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val optional = service.getEntity(id)
            if (optional.isPresent) {
                val metodoPago = optional.get()
                metodoPago.activo = true
                service.update(metodoPago)
                HandleHelper.handleSuccess()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @GetMapping("/{id}/disable")
    fun disable(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val optional = service.getEntity(id)
            if (optional.isPresent) {
                val metodoPago = optional.get()
                // Mirror of enable: stores activo = false and reports success, or handleNotExists
                // when the id is unknown.
                metodoPago.activo = false
                service.update(metodoPago)
                HandleHelper.handleSuccess()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }
}
