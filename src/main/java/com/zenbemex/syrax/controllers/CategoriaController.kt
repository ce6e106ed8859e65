/*
 * Serves category records under /api/requests/categorias with the same request pattern throughout.
 * Each handler logs the headers through HandleHelper, delegates to CategoriaServiceAPI, or to
 * CategoriasRepository for the by-type listing, and converts the result with handleResult.
 * Operations that target one id load it first and return HandleHelper.handleNotExists when it is
 * absent. Beyond plain CRUD, two GET endpoints switch the activo flag by loading the entity,
 * setting the flag and saving it through service.update. All failures inside a handler are caught
 * as Exception and reported through HandleHelper.handleErrorConnection.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.Categoria
import com.zenbemex.syrax.models.entity.update.UpdateCategoria
import com.zenbemex.syrax.repositories.CategoriasRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.CategoriaServiceAPI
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
@RequestMapping("/api/requests/categorias")
@CrossOrigin(value = ["*"])
class CategoriaController {

    /**
     * Field-injected, so the class must be created by Spring; until injection, any access throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var service: CategoriaServiceAPI

    /**
     * Needed only for the listing filtered by tipoCategoriaId, which queries the repository
     * directly.
     */
    @Autowired
    private lateinit var repository: CategoriasRepository

    @GetMapping
    fun getItems(@RequestHeader headers: MutableMap<String, String>): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.getItems()
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * The second getItems overload. The path /tipo/categoria/{tipoCategoriaId} keeps it apart from
     * the unfiltered listing and from /{id}.
     */
    @GetMapping("/tipo/categoria/{tipoCategoriaId}")
    fun getItems(@RequestHeader headers: MutableMap<String, String>,
                 @PathVariable("tipoCategoriaId") tipoCategoriaId: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // A type with no categories gives an empty result that is still passed to
            // handleResult, so it does not produce a not-exists response.
            val result = repository.findAllByTipoCategoriaId(tipoCategoriaId)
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
            // For example, a request for id 15 that matches no row gets an empty Optional and
            // answers through handleNotExists.
            if (entity.isPresent) entity.get().handleResult()
            else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PostMapping
    fun insert(@RequestHeader headers: MutableMap<String, String>,
               @RequestBody categoria: Categoria): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.insert(categoria)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Unlike PUT, this sends the request body straight to service.replace without checking that
     * the id exists.
     */
    @PatchMapping
    fun replace(@RequestHeader headers: MutableMap<String, String>,
                @RequestBody categoria: Categoria): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.replace(categoria)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PutMapping
    fun update(@RequestHeader headers: MutableMap<String, String>,
               @RequestBody update: UpdateCategoria): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The id comes from the body's categoriaId, so PUT has no id in its path.
            val id = update.categoriaId
            val item = service.getEntity(id)
            if (item.isPresent) {
                val model = item.get()
                // Only categoria, orden and tipoCategoriaId are overwritten. activo and the id
                // keep their stored values, so PUT cannot change the enabled state; that is left
                // to the enable and disable endpoints.
                with(model) {
                    categoria = update.categoria
                    orden = update.orden
                    tipoCategoriaId = update.tipoCategoriaId
                }
                // Saving the loaded entity, not the request body, is what keeps the fields that
                // were not copied.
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
            // Looking up first means a missing id, say 30, returns handleNotExists, and
            // service.delete(30) is not reached.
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
     * Deletes nothing: it logs the headers and always answers handleSuccess unless logging throws.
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

    /**
     * Uses GET even though it changes state. The id must exist, otherwise the response is
     * handleNotExists.
     */
    @GetMapping(value = ["/{id}/enable"])
    fun enable(@RequestHeader headers: MutableMap<String, String>,
               @PathVariable("id") id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val item = service.getEntity(id)
            if (item.isPresent) {
                val model = item.get()
                model.activo = true
                // The value returned by update is discarded. The reply is a plain handleSuccess
                // rather than the saved entity.
                service.update(model)
                HandleHelper.handleSuccess()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Mirrors enable: it loads the entity, sets activo to false and saves it through the same
     * update path.
     */
    @GetMapping(value = ["/{id}/disable"])
    fun disable(@RequestHeader headers: MutableMap<String, String>,
                @PathVariable("id") id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val item = service.getEntity(id)
            if (item.isPresent) {
                val model = item.get()
                // The flag is set on the entity just loaded, so calling disable twice leaves it
                // false and answers success both times.
                model.activo = false
                service.update(model)
                HandleHelper.handleSuccess()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }
}
