/*
 * Serves REST endpoints for NumeroPago records. Each handler first passes the request headers to
 * HandleHelper.printHeaders, then calls NumeroPagoServiceAPI, except the per-curso listing, which
 * reads NumeroPagosRepository directly. Handlers that work on one record fetch it with
 * service.getEntity, and the Optional they get back decides between HandleHelper.handleNotExists
 * and the real work. Every body runs inside try/catch, so any Exception from the service, the
 * repository or the helpers becomes the HandleHelper.handleErrorConnection response and never
 * leaves the controller.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.NumeroPago
import com.zenbemex.syrax.models.entity.update.UpdateNumeroPago
import com.zenbemex.syrax.repositories.NumeroPagosRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.NumeroPagoServiceAPI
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
@RequestMapping("/api/requests/numero/pagos")
@CrossOrigin("*")
class NumeroPagoController {

    /**
     * Spring injects this field. Because it is lateinit, using it on an instance that Spring did
     * not build throws UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var service: NumeroPagoServiceAPI

    /**
     * Only getItems uses this; every other handler goes through the service.
     */
    @Autowired
    private lateinit var repository: NumeroPagosRepository

    @GetMapping("/curso/{cursoId}")
    fun getItems(@RequestHeader headers: Map<String, String>, @PathVariable cursoId: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // This skips the service. Whatever findAllByCursoId returns, including an empty
            // collection, goes straight to handleResult, so this handler never chooses the
            // not-exists response.
            val result = repository.findAllByCursoId(cursoId)
            handleResult(result)
        } catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
    }

    @GetMapping("/{id}")
    fun getEntity(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.getEntity(id)
            // An empty Optional means no record has this id, and only that case sends the
            // not-exists response.
            if (result.isPresent)
                handleResult(result.get())
            else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
    }

    @PostMapping
    fun insert(@RequestHeader headers: Map<String, String>, @RequestBody numeroPago: NumeroPago): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Only what service.insert returns is handed to handleResult, so any id or defaults it
            // fills in reach the client.
            val result = service.insert(numeroPago)
            handleResult(result)
        } catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
    }

    @PatchMapping
    fun replace(@RequestHeader headers: Map<String, String>, @RequestBody numeroPago: NumeroPago): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // PATCH passes the whole body to service.replace. PUT below instead loads the stored
            // record and copies chosen fields onto it.
            val result = service.replace(numeroPago)
            handleResult(result)
        } catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
    }

    @PutMapping
    fun update(@RequestHeader headers: Map<String, String>, @RequestBody update: UpdateNumeroPago): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The record to edit is picked by the body's numeroPagoId, not by a path variable. Any
            // field not among the five copied below keeps its stored value.
            val result = service.getEntity(update.numeroPagoId)
            if (result.isPresent) {
                val model = result.get()
                model.apply {
                    cursoId = update.cursoId
                    cantidad = update.cantidad
                    monto = update.monto
                    descripcion = update.descripcion
                    activo = update.activo
                }
                // The response carries what service.update returns, not the local model.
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
            // Existence is checked first, so an unknown id gets the not-exists response instead of
            // reaching service.delete.
            if (result.isPresent) {
                service.delete(id)
                HandleHelper.handleSuccess()
            } else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
    }

    /**
     * This only logs the headers and answers with the success response; it calls no service or
     * repository. Kotlin allows this overload because its parameters differ from delete(headers,
     * id), and Spring tells the two apart by path.
     */
    @DeleteMapping
    fun delete(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            HandleHelper.handleSuccess()
        } catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
    }

    /**
     * Mapped to GET even though it changes data. It sets activo to true, saves through
     * service.update, ignores what update returns and answers success. Repeating the call leaves
     * the record active.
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
     * Works like enable but sets activo to false. Unlike delete, the record stays stored and is
     * only marked inactive.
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
