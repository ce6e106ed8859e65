/*
 * Serves create, read, update and delete endpoints for Banco records under /api/requests/bancos,
 * forwarding to BancoServiceAPI and wrapping results with the handleResult extension. Id lookups
 * go through service.getEntity, which returns an Optional. Handlers that change or remove a record
 * load it first and answer handleNotExists when it is absent, so an unknown id never reaches
 * update or delete. Every call logs headers first, and any exception becomes
 * handleErrorConnection.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.Banco
import com.zenbemex.syrax.models.entity.update.UpdateBanco
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.BancoServiceAPI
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
@RequestMapping("/api/requests/bancos")
@CrossOrigin("*")
class BancoController {

    /**
     * Injected by Spring; it must be set before any handler runs.
     */
    @Autowired
    private lateinit var service: BancoServiceAPI

    /**
     * Returns whatever the service lists, wrapped as a result.
     */
    @GetMapping
    fun getItems(
        @RequestHeader headers: Map<String, String>,
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            service.getItems().handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * A present Optional is returned as the entity itself. For example, GET /api/requests/bancos/7
     * with no record 7 yields handleNotExists, not an error.
     */
    @GetMapping("/{id}")
    fun getEntity(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int,
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id = id)
            if (entity.isPresent) {
                entity.get().handleResult()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * The body is stored as given. This handler does no existence check, and the reply wraps
     * whatever insert returns.
     */
    @PostMapping
    fun insert(
        @RequestHeader headers: Map<String, String>,
        @RequestBody banco: Banco,
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            service.insert(entity = banco).handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Unlike the PUT handler, the whole submitted Banco is handed to replace, so every field in
     * the body is taken as sent.
     */
    @PatchMapping
    fun replace(
        @RequestHeader headers: Map<String, String>,
        @RequestBody banco: Banco,
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            service.replace(entity = banco).handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Loads the stored record by update.bancoId and copies only the banco field onto it. All other
     * stored fields, such as activo, keep their current values. The reply wraps the value returned
     * by service.update.
     */
    @PutMapping
    fun update(
        @RequestHeader headers: Map<String, String>,
        @RequestBody update: UpdateBanco,
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id = update.bancoId)
            if (entity.isPresent) {
                val model = entity.get()
                model.banco = update.banco
                service.update(entity = model).handleResult()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * The existence check runs before delete, so an unknown id answers handleNotExists. Any return
     * value of delete is ignored, and the reply is a plain success.
     */
    @DeleteMapping("/{id}")
    fun delete(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int,
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id = id)
            if (entity.isPresent) {
                service.delete(id = id)
                HandleHelper.handleSuccess()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @DeleteMapping
    fun delete(
        @RequestHeader headers: Map<String, String>,
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            HandleHelper.handleSuccess()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Sets activo to true on the loaded record and saves it with update. The saved entity is not
     * returned, only a plain success, and repeating the call leaves the record active.
     */
    @GetMapping("/{id}/enable")
    fun enable(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int,
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id = id)
            if (entity.isPresent) {
                val model = entity.get()
                model.activo = true
                service.update(entity = model)
                HandleHelper.handleSuccess()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Mirror of enable: sets activo to false, saves it, and replies with a plain success, or
     * handleNotExists for an unknown id.
     */
    @GetMapping("/{id}/disable")
    fun disable(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int,
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id = id)
            if (entity.isPresent) {
                val model = entity.get()
                model.activo = false
                service.update(entity = model)
                HandleHelper.handleSuccess()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

}
