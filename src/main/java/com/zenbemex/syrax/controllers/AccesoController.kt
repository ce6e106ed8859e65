/*
 * Exposes REST endpoints for Acceso records, keyed by the pair of user-type id and page id. Every
 * handler first passes the request headers to HandleHelper.printHeaders. It then reads or writes
 * through the Acceso service, or through the repository for the by-type query. The outcome becomes
 * a ResponseEntity<Result> via handleResult or a HandleHelper response. Each handler wraps its
 * whole body in one try, so any exception, including one from header printing, becomes
 * HandleHelper.handleErrorConnection. Insert, update and single delete look the key up first, and
 * they answer with handleExists or handleNotExists instead of writing when the lookup disagrees.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.Acceso
import com.zenbemex.syrax.models.entity.update.UpdateAcceso
import com.zenbemex.syrax.models.unique.AccesoId
import com.zenbemex.syrax.repositories.AccesosRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.AccesoServiceAPI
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
@RequestMapping(value = ["/api/requests/accesos"])
@CrossOrigin(value = ["*"])
class AccesoController {

    @Autowired
    private lateinit var service: AccesoServiceAPI

    /**
     * Used directly only for findAllByTipoUsuarioId, a query the generic service does not offer.
     */
    @Autowired
    private lateinit var repository: AccesosRepository

    @GetMapping
    fun getItems(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.getItems()
            handleResult(result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @GetMapping(value = ["/tipo/usuario/{tipoUsuarioId}"])
    fun getItems(@RequestHeader headers: Map<String, String>,
                 @PathVariable tipoUsuarioId: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Returns every Acceso for that user type; a type with none still goes through
            // handleResult rather than handleNotExists.
            val result = repository.findAllByTipoUsuarioId(tipoUsuarioId)
            handleResult(result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @GetMapping(value = ["/tipo/usuario/{tipoUsuarioId}/pagina/{paginaId}"])
    fun getEntity(@RequestHeader headers: Map<String, String>,
                  @PathVariable tipoUsuarioId: Int,
                  @PathVariable paginaId: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Path values map to the key in order; for /tipo/usuario/2/pagina/5 the key is
            // AccesoId(2, 5).
            val id = AccesoId(tipoUsuarioId, paginaId)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                handleResult(entity.get())
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PostMapping
    fun insert(@RequestHeader headers: Map<String, String>,
               @RequestBody acceso: Acceso
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val id = AccesoId(acceso.tipoUsuarioId, acceso.paginaId)
            val entity = service.getEntity(id)
            // Only a key not yet stored is inserted, so POST never overwrites; a duplicate
            // tipoUsuarioId and paginaId pair gets handleExists.
            if (entity.isEmpty) {
                val result = service.insert(acceso)
                handleResult(result)
            } else {
                HandleHelper.handleExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PatchMapping
    fun replace(@RequestHeader headers: Map<String, String>,
                @RequestBody acceso: Acceso
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Saved as sent with no existence check, so the body is stored whether or not its key
            // is already present.
            val result = service.replace(acceso)
            handleResult(result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PutMapping
    fun update(@RequestHeader headers: Map<String, String>,
               @RequestBody update: UpdateAcceso
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The key fields of the body only select the row; they are not written.
            val id = AccesoId(update.tipoUsuarioId, update.paginaId)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model = entity.get()
                // Only the four permission flags are copied onto the loaded entity, so its other
                // fields keep their stored values.
                model.lectura = update.lectura
                model.escritura = update.escritura
                model.actualizacion = update.actualizacion
                model.eliminacion = update.eliminacion

                // Saving the loaded entity keeps its key, so the existing row is overwritten
                // rather than a new one added.
                val result = service.update(model)
                handleResult(result)
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @DeleteMapping(value = ["/tipo/usuario/{tipoUsuarioId}/pagina/{paginaId}"])
    fun delete(@RequestHeader headers: Map<String, String>,
               @PathVariable tipoUsuarioId: Int,
               @PathVariable paginaId: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val id = AccesoId(tipoUsuarioId, paginaId)
            val entity = service.getEntity(id)
            // Checking first lets a missing key answer handleNotExists instead of reaching
            // service.delete.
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
