/*
 * Exposes cart-line records over HTTP under /api/requests/carrito. Every handler logs the request
 * headers through HandleHelper, calls CarritoServiceAPI (or, for the per-order listing,
 * CarritoRepository directly) and turns the outcome into a ResponseEntity<Result> with
 * handleResult. Lookup, update and delete first load the record by id; when the Optional is empty
 * they answer through HandleHelper.handleNotExists, so the service is never asked to change a
 * missing row. Each body sits in a single try, so any exception from the service, the repository
 * or the helpers becomes the HandleHelper.handleErrorConnection response instead of reaching
 * Spring's own error handling.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.Carrito
import com.zenbemex.syrax.models.entity.update.UpdateCarrito
import com.zenbemex.syrax.repositories.CarritoRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.CarritoServiceAPI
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
@RequestMapping("/api/requests/carrito")
@CrossOrigin(value = ["*"])
class CarritoController {

    /**
     * Spring injects this after construction; reading it before injection throws
     * UninitializedPropertyAccessException, so the controller only works as a Spring bean.
     */
    @Autowired
    private lateinit var service: CarritoServiceAPI

    /**
     * Used only by the per-order listing, which skips the service layer.
     */
    @Autowired
    private lateinit var repository: CarritoRepository

    @GetMapping
    fun getItems(@RequestHeader headers: MutableMap<String, String>): ResponseEntity<Result> {
        // Header printing is inside the try, so a failure while logging also ends in the
        // error-connection response.
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.getItems()
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * This overloads getItems, and Spring tells the two apart by path. A non-numeric ordenId fails
     * argument binding before this body runs, so the catch below never sees that case.
     */
    @GetMapping("/orden/{ordenId}")
    fun getItems(@RequestHeader headers: MutableMap<String, String>,
                 @PathVariable("ordenId") ordenId: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // An order with no lines yields an empty collection, which still goes through
            // handleResult rather than handleNotExists.
            val result = repository.findAllByOrdenId(ordenId)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @GetMapping("/{id}")
    fun getEntity(@RequestHeader headers: MutableMap<String, String>,
                  @PathVariable("id") id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            // For example, GET /api/requests/carrito/42 when no row 42 exists gets an empty
            // Optional and answers with handleNotExists, not an error.
            if (entity.isPresent) entity.get().handleResult()
            else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PostMapping
    fun insert(@RequestHeader headers: MutableMap<String, String>,
               @RequestBody carrito: Carrito): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.insert(carrito)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * PATCH passes the whole request body to service.replace with no existence check, unlike the
     * PUT handler below.
     */
    @PatchMapping
    fun replace(@RequestHeader headers: MutableMap<String, String>,
                @RequestBody carrito: Carrito): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.replace(carrito)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PutMapping
    fun update(@RequestHeader headers: MutableMap<String, String>,
               @RequestBody update: UpdateCarrito): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The target row is chosen by the body's carritoId, not by the path.
            val id = update.carritoId
            val item = service.getEntity(id)
            if (item.isPresent) {
                val model = item.get()
                // Only these seven fields are copied onto the loaded entity. Anything else on it,
                // including its id, keeps its stored value.
                with(model) {
                    ordenId = update.ordenId
                    productoId = update.productoId
                    opcionId = update.opcionId
                    cantidad = update.cantidad
                    precioUnitario = update.precioUnitario
                    precioTotal = update.precioTotal
                    totalImpuestos = update.totalImpuestos
                }
                // The service receives the loaded entity with the copied fields, not the raw
                // request body.
                val result = service.update(model)
                result.handleResult()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @DeleteMapping("/{id}")
    fun delete(@RequestHeader headers: MutableMap<String, String>,
               @PathVariable("id") id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Because of this lookup, deleting id 9 when it is absent returns handleNotExists, and
            // service.delete(9) is never called.
            val item = service.getEntity(id)
            if (item.isPresent) {
                service.delete(id)
                HandleHelper.handleSuccess()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * With no id, this handler only logs the headers and answers handleSuccess. It touches neither
     * the service nor the repository.
     */
    @DeleteMapping
    fun delete(@RequestHeader headers: MutableMap<String, String>): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            HandleHelper.handleSuccess()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }
}
