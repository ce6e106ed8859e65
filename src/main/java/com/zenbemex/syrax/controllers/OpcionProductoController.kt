/*
 * Serves REST endpoints for OpcionProducto records, following the same pattern as the other
 * controllers: log the headers with HandleHelper.printHeaders, call the service or repository, and
 * turn the outcome into ResponseEntity<Result>. The unfiltered listing and all single-record work
 * go through OpcionProductoServiceAPI. The listings filtered by producto, and by producto plus
 * segmento, read OpcionesProductoRepository directly. Record-level handlers branch on the Optional
 * from service.getEntity, and every body sits in try/catch, so any Exception becomes the
 * HandleHelper.handleErrorConnection response.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.OpcionProducto
import com.zenbemex.syrax.models.entity.update.UpdateOpcionProducto
import com.zenbemex.syrax.repositories.OpcionesProductoRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.OpcionProductoServiceAPI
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
 * Any origin may call these endpoints, and every mapping below is relative to this path.
 */
@RestController
@RequestMapping("/api/requests/opciones/producto")
@CrossOrigin("*")
class OpcionProductoController {

    /**
     * Spring injects this field; it is lateinit, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var service: OpcionProductoServiceAPI

    /**
     * Only the two filtered listings use this.
     */
    @Autowired
    private lateinit var repository: OpcionesProductoRepository

    @GetMapping
    fun getItems(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // No filter is applied; the service decides which records are returned.
            val result = service.getItems()
            handleResult(result)
        } catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
    }

    @GetMapping("/producto/{productoId}")
    fun getItemsByProducto(@RequestHeader headers: Map<String, String>, @PathVariable productoId: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // This reads the repository directly. An empty match still goes through handleResult,
            // so this handler never sends the not-exists response.
            val result = repository.findAllByProductoId(productoId)
            handleResult(result)
        } catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
    }

    @GetMapping("/producto/{productoId}/segmento/{segmentoId}")
    fun getItemsByProductoAndSegmento(@RequestHeader headers: Map<String, String>, @PathVariable productoId: Int, @PathVariable segmentoId: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Both path variables must match. For example, /producto/3/segmento/7 returns only
            // records with productoId 3 and segmentoId 7.
            val result = repository.findAllByProductoIdAndSegmentoId(productoId, segmentoId)
            handleResult(result)
        } catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
    }

    @GetMapping("/{id}")
    fun getEntity(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The not-exists response is sent only when the Optional is empty.
            val result = service.getEntity(id)
            if (result.isPresent)
                handleResult(result.get())
            else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
    }

    @PostMapping
    fun insert(@RequestHeader headers: Map<String, String>, @RequestBody opcionProducto: OpcionProducto): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The response reflects what service.insert returns, not the request body.
            val result = service.insert(opcionProducto)
            handleResult(result)
        } catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
    }

    @PatchMapping
    fun replace(@RequestHeader headers: Map<String, String>, @RequestBody opcionProducto: OpcionProducto): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // PATCH sends the whole body to service.replace without checking whether the record
            // exists, unlike PUT and delete.
            val result = service.replace(opcionProducto)
            handleResult(result)
        } catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
    }

    @PutMapping
    fun update(@RequestHeader headers: Map<String, String>, @RequestBody update: UpdateOpcionProducto): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The record is looked up by update.opcionId from the body, and the same value is
            // written back into opcionId below. Fields outside the eight copied keep their stored
            // values, and activo is not among them.
            val result = service.getEntity(update.opcionId)
            if (result.isPresent) {
                val model = result.get()
                model.apply {
                    opcion = update.opcion
                    productoId = update.productoId
                    opcionId = update.opcionId
                    precio = update.precio
                    cantidad = update.cantidad
                    segmentoId = update.segmentoId
                    iva = update.iva
                    impuestos = update.impuestos
                }
                // What service.update returns is what the client receives.
                handleResult(service.update(model))
            } else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @DeleteMapping("/{id}")
    fun delete(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.getEntity(id)
            // Checking first means an unknown id gets the not-exists response and service.delete
            // is never called for it.
            if (result.isPresent) {
                service.delete(id)
                HandleHelper.handleSuccess()
            } else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
    }

    /**
     * This only logs the headers and returns the success response; nothing is read or removed.
     * Spring separates it from delete(headers, id) by path, and Kotlin by parameter list.
     */
    @DeleteMapping
    fun delete(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            HandleHelper.handleSuccess()
        } catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
    }

    /**
     * Mapped to GET although it writes data. It loads the record, sets activo to true, saves it
     * with service.update and answers success whatever update returns. Calling it again changes
     * nothing further.
     */
    @GetMapping("/{id}/enable")
    fun enable(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.getEntity(id)
            if (result.isPresent) {
                val model = result.get()
                model.activo = true
                service.update(model)
                HandleHelper.handleSuccess()
            } else HandleHelper.handleNotExists()
        } catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
    }

    /**
     * Works like enable with activo set to false. The record stays stored, so enable can restore
     * it, which delete cannot.
     */
    @GetMapping("/{id}/disable")
    fun disable(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.getEntity(id)
            if (result.isPresent) {
                val model = result.get()
                model.activo = false
                service.update(model)
                HandleHelper.handleSuccess()
            } else HandleHelper.handleNotExists()
        } catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
    }
}
