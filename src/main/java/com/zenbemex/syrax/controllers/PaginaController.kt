/*
 * Serves page records under /api/requests/paginas and follows the same pattern as the order
 * controller. Headers are printed first, then PaginaServiceAPI does the work, and handleResult or
 * a HandleHelper response becomes the ResponseEntity<Result>. Exceptions thrown by the service or
 * the helpers are caught and converted by handleErrorConnection. Unlike orders, updating a page
 * sends no notifications and changes a single field.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.Pagina
import com.zenbemex.syrax.models.entity.update.UpdatePagina
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.PaginaServiceAPI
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
@RequestMapping("/api/requests/paginas")
@CrossOrigin(origins = ["*"])
class PaginaController {

    /**
     * Spring injects this field after construction, and every handler depends on it being set
     * before a request arrives.
     */
    @Autowired
    private lateinit var service: PaginaServiceAPI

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
     * id is bound from the path as an Int, so a non-numeric segment fails during Spring's argument
     * binding before this body runs and never reaches the catch block.
     */
    @GetMapping("/{id}")
    fun getEntity(@RequestHeader headers: Map<String, String>,
                  @PathVariable id: Int): ResponseEntity<Result>{
        return try {
            HandleHelper.printHeaders(headers)
            val pagina = service.getEntity(id)
            if(pagina.isPresent){
                handleResult(pagina.get())
            }else HandleHelper.handleNotExists()
        }catch(ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * POST passes the deserialized Pagina straight to service.insert and wraps whatever that call
     * returns.
     */
    @PostMapping
    fun insert(@RequestHeader headers: Map<String, String>,
             @RequestBody pagina: Pagina): ResponseEntity<Result>{
        return try {
            HandleHelper.printHeaders(headers)
            handleResult(service.insert(pagina))
        }catch(ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * PATCH forwards the whole Pagina to service.replace without checking here that the record
     * exists.
     */
    @PatchMapping
    fun replace(@RequestHeader headers: Map<String, String>,
              @RequestBody pagina: Pagina): ResponseEntity<Result>{
        return try {
            HandleHelper.printHeaders(headers)
            handleResult(service.replace(pagina))
        }catch(ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * PUT copies only the pagina field from the body. For example, a body naming paginaId 3 loads
     * record 3, replaces its pagina value and saves it. An unknown paginaId yields
     * handleNotExists, and nothing is saved.
     */
    @PutMapping
    fun update(@RequestHeader headers: Map<String, String>,
               @RequestBody update: UpdatePagina): ResponseEntity<Result>{
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(update.paginaId)
            if(entity.isPresent){
                val pagina = entity.get()
                pagina.pagina = update.pagina
                handleResult(service.update(pagina))
            } else HandleHelper.handleNotExists()
        }catch(ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * The existence check makes a missing id answer handleNotExists, so service.delete is only
     * called for ids that getEntity found.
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
     * This DELETE without an id only prints headers and returns handleSuccess, with no service
     * call, so no page is removed.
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
