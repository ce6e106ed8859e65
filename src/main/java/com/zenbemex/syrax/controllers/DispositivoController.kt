/*
 * Exposes REST endpoints under /api/requests/dispositivos that read, create, replace, update and
 * delete Dispositivo records through an injected DispositivoServiceAPI. Every handler follows the
 * same path: it prints the request headers via HandleHelper, calls the service, and turns the
 * outcome into a ResponseEntity<Result> through either the handleResult extension or one of
 * HandleHelper's fixed responses. Handlers that need an existing record first look it up with
 * service.getEntity, which returns an Optional, and choose the found or not-found branch from it.
 * Any exception thrown inside a handler, including one from the service, is caught and mapped to
 * HandleHelper.handleErrorConnection.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.Dispositivo
import com.zenbemex.syrax.models.entity.update.UpdateDispositivo
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.DispositivoServiceAPI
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
@RequestMapping("/api/requests/dispositivos")
@CrossOrigin(origins = ["*"])
class DispositivoController {
    /**
     * Filled by Spring field injection, and every handler relies on it being set before requests
     * arrive.
     */
    @Autowired private lateinit var service: DispositivoServiceAPI

    @GetMapping
    fun getItems(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.getItems()
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Looks the record up by its string id, and an empty Optional yields the not-exists response
     * rather than an error.
     */
    @GetMapping("{id}")
    fun getEntity(@RequestHeader headers: Map<String, String>, @PathVariable id: String): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) entity.get().handleResult()
            else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Creates a record only when no record with the body's dispositivoId is found; if one exists,
     * the exists response is returned and service.insert is never called.
     */
    @PostMapping
    fun insert(@RequestHeader headers: Map<String, String>, @RequestBody dispositivo: Dispositivo): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(dispositivo.dispositivoId)
            if (entity.isEmpty) {
                val result = service.insert(dispositivo)
                result.handleResult()
            } else HandleHelper.handleExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Hands the whole body to service.replace without a prior lookup, so the outcome for an
     * unknown id depends entirely on the service.
     */
    @PatchMapping
    fun replace(@RequestHeader headers: Map<String, String>, @RequestBody dispositivo: Dispositivo): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.replace(dispositivo)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Loads the stored record by dispositivoId and copies exactly ten fields from the request onto
     * it before saving. Any other field on the entity keeps its stored value, so adding a field to
     * UpdateDispositivo also needs a matching line here.
     */
    @PutMapping
    fun update(@RequestHeader headers: Map<String, String>, @RequestBody update: UpdateDispositivo): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(update.dispositivoId)
            if (entity.isPresent) {
                val model = entity.get()
                model.tokenFirebase = update.tokenFirebase
                model.versionAndroid = update.versionAndroid
                model.nivelBateria = update.nivelBateria
                model.localidad = update.localidad
                model.fabricante = update.fabricante
                model.modelo = update.modelo
                model.resolucion = update.resolucion
                model.codigoVersion = update.codigoVersion
                model.nombreVersion = update.nombreVersion
                model.ultimaActualization = update.ultimaActualization
                val result = service.update(model)
                result.handleResult()
            } else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Checks existence first so a missing id gives the not-exists response; when the record is
     * found, the outcome of service.delete is not inspected and success is returned.
     */
    @DeleteMapping("{id}")
    fun delete(@RequestHeader headers: Map<String, String>, @PathVariable id:String): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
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
}
