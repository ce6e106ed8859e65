/*
 * Serves REST endpoints under /api/requests/tipos/codigo that list, fetch, insert, replace,
 * partially update and delete TipoCodigo records by delegating to the injected
 * TipoCodigoServiceAPI. Every handler calls printHeaders on the request headers before touching
 * the service, then builds its ResponseEntity<Result> from handleResult, handleSuccess or
 * handleNotExists. Handlers that take an id ask service.getEntity first, and an empty result sends
 * them to handleNotExists. Each handler wraps its body in a try block that turns any Exception
 * into the response from handleErrorConnection.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper.Companion.handleErrorConnection
import com.zenbemex.syrax.helpers.HandleHelper.Companion.handleNotExists
import com.zenbemex.syrax.helpers.HandleHelper.Companion.handleSuccess
import com.zenbemex.syrax.helpers.HandleHelper.Companion.printHeaders
import com.zenbemex.syrax.models.entity.TipoCodigo
import com.zenbemex.syrax.models.entity.update.UpdateTipoCodigo
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.TipoCodigoServiceAPI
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
 * With origins set to "*", cross-origin browser requests are accepted from any site.
 */
@RestController
@RequestMapping("/api/requests/tipos/codigo")
@CrossOrigin(origins = ["*"])
class TipoCodigoController {

    /**
     * Field injection by Spring; being lateinit, it throws if any handler runs before the bean is
     * wired.
     */
    @Autowired
    private lateinit var service: TipoCodigoServiceAPI

    /** Obtiene una lista con los registros almacenados actualmente en la base de datos */
    @GetMapping
    fun getItems(
        @RequestHeader headers: MutableMap<String, String>
    ): ResponseEntity<Result> =
        try {
            // Every request header arrives in the map because the @RequestHeader parameter is a
            // Map.
            printHeaders(headers)
            // Whatever collection the service returns, empty or not, is passed straight to
            // handleResult.
            val result = service.getItems()
            handleResult(result)
        } catch (ex: Exception) {
            // Failures from printHeaders, the service or handleResult all end in this same error
            // response.
            handleErrorConnection(ex)
        }

    /** Recupera un registro almacenado actualmente en la base de datos */
    @GetMapping("/{id}")
    fun getEntity(
        @RequestHeader headers: MutableMap<String, String>,
        @PathVariable id: Int
    ): ResponseEntity<Result> =
        try {
            printHeaders(headers)
            // A missing id is reported through handleNotExists instead of being thrown as an
            // error.
            val entity = service.getEntity(id)
            when {
                entity.isPresent -> {
                    handleResult(entity.get())
                }
                else -> handleNotExists()
            }
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }

    /** Inserta un nuevo registro en la base de datos */
    @PostMapping
    fun insert(
        @RequestHeader headers: MutableMap<String, String>,
        @RequestBody tipoCodigo: TipoCodigo
    ): ResponseEntity<Result> =
        try {
            printHeaders(headers)
            // The deserialized body reaches the service with no validation in this method.
            val result = service.insert(tipoCodigo)
            handleResult(result)
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }

    /** Reemplaza un registro en la base de datos */
    @PatchMapping
    fun replace(
        @RequestHeader headers: MutableMap<String, String>,
        @RequestBody tipoCodigo: TipoCodigo
    ): ResponseEntity<Result> =
        try {
            printHeaders(headers)
            // The PATCH body is forwarded whole to service.replace, with no existence check
            // beforehand, unlike update.
            val result = service.replace(tipoCodigo)
            handleResult(result)
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }

    /** Actualiza un registro en la base de datos */
    @PutMapping
    fun update(
        @RequestHeader headers: MutableMap<String, String>,
        @RequestBody update: UpdateTipoCodigo
    ): ResponseEntity<Result> =
        try {
            printHeaders(headers)
            // For example, a body with tipoCodigoId 7 loads stored record 7, replaces only its
            // tipoCodigo field with the value from the body and saves it, leaving its other stored
            // fields as they were.
            val id = update.tipoCodigoId
            val entity = service.getEntity(id)
            when {
                entity.isPresent -> {
                    entity.get().apply {
                        tipoCodigo = update.tipoCodigo
                    }.let {
                        // The service receives the modified stored entity rather than the request
                        // body.
                        service.update(it)
                    }.let { result ->
                        handleResult(result)
                    }
                }
                else -> handleNotExists()
            }
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }

    /** Elimina un registro basado en su identificador */
    @DeleteMapping("/{id}")
    fun delete(
        @RequestHeader headers: MutableMap<String, String>,
        @PathVariable id: Int
    ): ResponseEntity<Result> =
        try {
            printHeaders(headers)
            // The lookup comes first, so a nonexistent id gets handleNotExists and service.delete
            // is never called for it.
            val entity = service.getEntity(id)
            when {
                entity.isPresent -> {
                    service.delete(id)
                    // The success response returns no data about the deleted record.
                    handleSuccess()
                }
                else -> handleNotExists()
            }
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }

    /** Responde con éxito sin eliminar ningún registro */
    @DeleteMapping
    fun delete(
        @RequestHeader headers: MutableMap<String, String>
    ): ResponseEntity<Result> =
        try {
            // This DELETE without an id touches no data and answers with handleSuccess unless
            // printHeaders throws.
            printHeaders(headers)
            handleSuccess()
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
}
