/*
 * Exposes REST endpoints that read, create, replace, edit, delete and toggle menu entries, each
 * returning a ResponseEntity<Result>. Every handler follows the same order: it logs the request
 * headers through HandleHelper.printHeaders, calls MenuServiceAPI (or MenusRepository for the
 * group listing), and wraps the outcome with handleResult or a HandleHelper response. Edit, delete
 * and toggle handlers first load the entity by id and answer with handleNotExists when the
 * Optional is empty. Any exception thrown along the way becomes the handleErrorConnection response
 * instead of propagating.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.Menu
import com.zenbemex.syrax.models.entity.update.UpdateMenu
import com.zenbemex.syrax.repositories.MenusRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.MenuServiceAPI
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
 * Mounted under /api/requests/menus with cross-origin requests accepted from any origin; the class
 * keeps no state besides the two injected collaborators.
 */
@RestController
@RequestMapping("/api/requests/menus")
@CrossOrigin(origins = ["*"])
class MenuController {

    /**
     * Injected by Spring after construction; lateinit means touching it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var service: MenuServiceAPI

    /**
     * Used only by getItems; every other handler goes through the service.
     */
    @Autowired
    private lateinit var repository: MenusRepository

    /**
     * Lists one group's active menus. By Spring Data naming, the query keeps rows whose grupo
     * equals the path value and activo is true, sorted by orden ascending. For example, active
     * entries with orden 3 and 1 plus an inactive one come back as the orden 1 entry, then orden
     * 3.
     */
    @GetMapping("/grupo/{grupo}")
    fun getItems(
        @RequestHeader headers: Map<String, String>,
        @PathVariable grupo: String
    ): ResponseEntity<Result> {
        // The try covers header logging, the lookup and the wrapping, so a failure in any of them
        // still yields a Result response.
        return try {
            HandleHelper.printHeaders(headers)
            val result = repository.findAllByGrupoAndActivoOrderByOrden(grupo, true)
            handleResult(result)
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
            // An absent id is answered with handleNotExists rather than an exception, so callers
            // can tell not-found apart from a failure.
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
        @RequestBody menu: Menu
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The request body goes to the service unchanged, and the service's returned model,
            // not the request body, is what gets wrapped.
            val model = service.insert(menu)
            handleResult(model)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * PATCH takes a complete Menu and leaves the semantics to service.replace, unlike PUT below,
     * which edits selected fields of the stored row.
     */
    @PatchMapping
    fun replace(
        @RequestHeader headers: Map<String, String>,
        @RequestBody menu: Menu
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val model = service.replace(menu)
            handleResult(model)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PutMapping
    fun update(
        @RequestHeader headers: Map<String, String>,
        @RequestBody update: UpdateMenu
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Read-modify-write: the stored entity is loaded first, so fields absent from
            // UpdateMenu keep their persisted values.
            val id = update.menuId
            val optional = service.getEntity(id)
            if (optional.isPresent) {
                val menu = optional.get()
                // Only menu, destino, grupo and orden are copied; activo is untouched, so
                // activation changes only through the enable and disable endpoints.
                menu.menu = update.menu
                menu.destino = update.destino
                menu.grupo = update.grupo
                menu.orden = update.orden

                val model = service.update(menu)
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
            // Existence is checked first so a missing id gets handleNotExists instead of reaching
            // service.delete.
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
     * A GET that changes state: sets activo to true and saves via service.update. The saved model
     * is discarded and the caller receives only handleSuccess.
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
                val menu = optional.get()
                menu.activo = true
                service.update(menu)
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
                val menu = optional.get()
                // Once saved as inactive, the entry drops out of the getItems group listing, which
                // keeps only rows with activo true.
                menu.activo = false
                service.update(menu)
                HandleHelper.handleSuccess()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }
}
