/*
 * Exposes order records over HTTP under /api/requests/ordenes and hands all storage work to
 * OrdenServiceAPI. Every handler first prints the request headers through HandleHelper. It then
 * calls the service and wraps the value with handleResult, or uses a HandleHelper response, so
 * each outcome becomes a ResponseEntity<Result>. Any exception raised along that path is caught
 * and turned into a response by handleErrorConnection, so no handler lets an exception escape.
 * Only the PUT update path uses the two repositories, and it sends email and notification messages
 * after the order has been saved.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.Orden
import com.zenbemex.syrax.models.entity.update.UpdateOrden
import com.zenbemex.syrax.repositories.EmailRepository
import com.zenbemex.syrax.repositories.NotificationRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.OrdenServiceAPI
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
@RequestMapping("/api/requests/ordenes")
@CrossOrigin(origins = ["*"])
class OrdenController {

    /**
     * Spring injects these three fields after construction, so any use before injection fails with
     * Kotlin's uninitialized lateinit error.
     */
    @Autowired
    private lateinit var service: OrdenServiceAPI
    @Autowired
    private lateinit var emailRepository: EmailRepository
    @Autowired
    private lateinit var notificationRepository: NotificationRepository

    /**
     * Headers are printed before the service call, so they are logged even when the service then
     * fails.
     */
    @GetMapping
    fun getItems(@RequestHeader headers: Map<String, String>): ResponseEntity<Result>{
        return try {
            HandleHelper.printHeaders(headers)
            handleResult(service.getItems())
        }catch(ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * When getEntity finds no order, the response comes from handleNotExists instead of
     * handleResult.
     */
    @GetMapping("/{id}")
    fun getEntity(@RequestHeader headers: Map<String, String>,
                       @PathVariable id: Int): ResponseEntity<Result>{
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            if(entity.isPresent){
                handleResult(entity.get())
            }else HandleHelper.handleNotExists()
        }catch(ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PostMapping
    fun insert(@RequestHeader headers: Map<String, String>,
               @RequestBody orden: Orden): ResponseEntity<Result>{
        return try {
            HandleHelper.printHeaders(headers)
            handleResult(service.insert(orden))
        }catch(ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * PATCH takes a complete Orden body and passes it unchanged to service.replace, with no
     * existence check here, unlike update and delete.
     */
    @PatchMapping
    fun replace(@RequestHeader headers: Map<String, String>,
                @RequestBody orden: Orden): ResponseEntity<Result>{
        return try {
            HandleHelper.printHeaders(headers)
            handleResult(service.replace(orden))
        }catch(ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * PUT loads the stored order by update.ordenId and overwrites only fecha, montoTotal,
     * montoPagado, clienteId, estadoId and notas. Every other stored field keeps its value, and an
     * unknown id gives handleNotExists without saving anything.
     */
    @PutMapping
    fun update(@RequestHeader headers: Map<String, String>,
               @RequestBody update: UpdateOrden): ResponseEntity<Result>{
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(update.ordenId)
            if(entity.isPresent){
                val orden = entity.get()
                orden.fecha = update.fecha
                orden.montoTotal = update.montoTotal
                orden.montoPagado = update.montoPagado
                orden.clienteId = update.clienteId
                orden.estadoId = update.estadoId
                orden.notas = update.notas
                // The save comes before both sends. If service.update throws, neither notification
                // goes out and the error response is returned instead.
                val result = service.update(orden)
                emailRepository.sendNotificationsOrden(orden.ordenId)
                notificationRepository.sendNotificationsOrden(orden.ordenId)
                // If either send throws, the order is already saved, yet the client receives the
                // handleErrorConnection response rather than this result.
                handleResult(result)
            } else HandleHelper.handleNotExists()
        }catch(ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * The existence check sends a missing id to handleNotExists before service.delete is reached.
     * On success the response is handleSuccess, not the removed entity.
     */
    @DeleteMapping("/{id}")
    fun delete(@RequestHeader headers: Map<String, String>,
               @PathVariable id: Int): ResponseEntity<Result>{
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            if(entity.isPresent){
                service.delete(id)
                HandleHelper.handleSuccess()
            } else HandleHelper.handleNotExists()
        }catch(ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * This DELETE without an id only prints headers and returns handleSuccess. It calls no service
     * method, so nothing is removed.
     */
    @DeleteMapping
    fun delete(@RequestHeader headers: Map<String, String>): ResponseEntity<Result>{
        return try {
            HandleHelper.printHeaders(headers)
            HandleHelper.handleSuccess()
        }catch(ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }
}
