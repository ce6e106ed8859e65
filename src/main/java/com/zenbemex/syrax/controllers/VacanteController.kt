/*
 * Serves REST endpoints under /api/requests/vacantes that list, read, create, replace, edit,
 * delete and toggle Vacante records. Every handler first passes the request headers to
 * HandleHelper.printHeaders, then delegates to VacanteServiceAPI and turns the outcome into a
 * response with handleResult or a HandleHelper helper. Any exception becomes the connection-error
 * response. Handlers that act on one record load it by id first and answer with the not-exists
 * response when it is absent. Otherwise they change the loaded entity and save it back through the
 * service.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.Vacante
import com.zenbemex.syrax.models.entity.update.UpdateVacante
import com.zenbemex.syrax.models.entity.update.UpdateVacanteImage
import com.zenbemex.syrax.repositories.AwsRepository
import com.zenbemex.syrax.repositories.MainRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.VacanteServiceAPI
import com.zenbemex.syrax.utils.LogUtils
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
@RequestMapping("/api/requests/vacantes")
@CrossOrigin("*")
class VacanteController{

    /**
     * Spring injects these lateinit fields after construction, so reading any of them before
     * injection throws instead of returning null.
     */
    @Autowired
    private lateinit var service: VacanteServiceAPI

    @Autowired
    private lateinit var mainRepository: MainRepository

    @Autowired
    private lateinit var awsRepository: AwsRepository

    @GetMapping
    fun getItems(@RequestHeader headers: Map<String, String>): ResponseEntity<Result>{
        // The try covers header printing and the service call alike, so a failure in either one
        // yields the same connection-error response.
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.getItems()
            handleResult(result)
        }catch (ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @GetMapping("/{id}")
    fun getEntity(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            // getEntity returns an Optional-style wrapper, so a missing id takes the else branch
            // instead of failing on get().
            if(entity.isPresent) {
                val dto = entity.get()
                handleResult(dto)
            }else{
                HandleHelper.handleNotExists()
            }
        }catch (ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PostMapping
    fun insert(@RequestHeader headers: Map<String, String>, @RequestBody vacante: Vacante): ResponseEntity<Result>{
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.insert(vacante)
            handleResult(result)
        }catch (ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * PATCH hands the whole request body to service.replace as it is, while PUT below copies only
     * selected fields onto the stored record.
     */
    @PatchMapping
    fun replace(@RequestHeader headers: Map<String, String>, @RequestBody vacante: Vacante): ResponseEntity<Result>{
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.replace(vacante)
            handleResult(result)
        }catch (ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PutMapping
    fun update(@RequestHeader headers: Map<String, String>, @RequestBody update: UpdateVacante): ResponseEntity<Result>{
        return try {
            HandleHelper.printHeaders(headers)
            // Only titulo, departamento, descripcion and enlace are overwritten, so fields such as
            // imagenUrl and activo keep their stored values. For example, an inactive vacancy
            // stays inactive after this edit.
            val id = update.vacanteId
            val entity = service.getEntity(id)
            if(entity.isPresent){
                val model = entity.get()
                model.titulo = update.titulo
                model.departamento = update.departamento
                model.descripcion = update.descripcion
                model.enlace = update.enlace
                val result = service.update(model)
                handleResult(result)
            }else{
                HandleHelper.handleNotExists()
            }
        }catch (ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * This overload is told apart from the other update by its path and body type, and it changes
     * only imagenUrl on the stored record.
     */
    @PutMapping("/imagen")
    fun update(@RequestHeader headers: Map<String, String>, @RequestBody update: UpdateVacanteImage): ResponseEntity<Result>{
        return try {
            HandleHelper.printHeaders(headers)
            val id = update.vacanteId
            val entity = service.getEntity(id)
            if(entity.isPresent){
                val model = entity.get()
                // The incoming URL is assigned first, so when downloadImage returns null the
                // record is saved with that external URL rather than the previous one.
                model.imagenUrl = update.imagenUrl
                val response = mainRepository.downloadImage(update.imagenUrl)
                if(response != null) {
                    val file = response.file
                    LogUtils.print("Path: $file")
                    // On a successful download the local file is uploaded, and the URL returned by
                    // AwsRepository replaces the one from the request before saving.
                    val url = awsRepository.uploadImageVacante(file)
                    model.imagenUrl = url
                }
                val result = service.update(model)
                handleResult(result)
            }else{
                HandleHelper.handleNotExists()
            }
        }catch (ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @DeleteMapping("/{id}")
    fun delete(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Checking existence before calling delete means an unknown id gets the not-exists
            // response instead of reaching the service.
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

    /**
     * Enabling is done through a GET request. The value returned by service.update is discarded,
     * and the client gets the generic success response rather than the saved record.
     */
    @GetMapping("/{id}/enable")
    fun enable(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model = entity.get()
                model.activo = true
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
     * Mirrors enable: it sets activo to false on the loaded record and saves it, leaving every
     * other field unchanged.
     */
    @GetMapping("/{id}/disable")
    fun disable(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model = entity.get()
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
