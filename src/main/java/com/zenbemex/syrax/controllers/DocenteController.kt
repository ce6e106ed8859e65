/*
 * Serves REST endpoints under /api/requests/docentes for Docente records, combining
 * DocenteServiceAPI for persistence with RedesSocialesRepository for each Docente's RedesSociales
 * records, MainRepository for fetching images and AwsRepository for storing them. Read handlers
 * join each Docente with its RedesSociales list into a DocentesResponse. Write handlers load the
 * record by docenteId, change fields and save through service.update. Every handler prints headers
 * first and maps any thrown exception to HandleHelper.handleErrorConnection, so a failure partway
 * through returns that response instead of propagating.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.Docente
import com.zenbemex.syrax.models.entity.update.UpdateDocente
import com.zenbemex.syrax.models.entity.update.UpdateDocenteImage
import com.zenbemex.syrax.models.response.DocentesResponse
import com.zenbemex.syrax.repositories.AwsRepository
import com.zenbemex.syrax.repositories.MainRepository
import com.zenbemex.syrax.repositories.RedesSocialesRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.retrofit.models.entity.ItemsResponse
import com.zenbemex.syrax.services.api.DocenteServiceAPI
import com.zenbemex.syrax.utils.handleResult
import com.zenbemex.syrax.utils.LogUtils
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
@RequestMapping("/api/requests/docentes")
@CrossOrigin(origins = ["*"])
class DocenteController {
    @Autowired private lateinit var service: DocenteServiceAPI
    /**
     * Queried once per Docente by docenteId to attach its RedesSociales list to responses.
     */
    @Autowired private lateinit var repository: RedesSocialesRepository
    /**
     * Used only by the image update, to fetch the image at the URL given in the request.
     */
    @Autowired private lateinit var mainRepository: MainRepository
    /**
     * Stores the downloaded image file and returns the URL that replaces imagenUrl.
     */
    @Autowired private lateinit var awsRepository: AwsRepository

    @GetMapping
    fun getItems(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val items = ArrayList<DocentesResponse>()
            // Each Docente triggers its own findAllByDocenteId call, so three Docentes mean three
            // repository lookups; the combined list is then wrapped in ItemsResponse.
            service.getItems().forEach { docente ->
                val redesSociales = repository.findAllByDocenteId(docente.docenteId)
                items.add(DocentesResponse(docente, redesSociales))
            }

            val response = ItemsResponse(items)
            HandleHelper.handleResult(response)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * The id is an Int path variable, so Spring's conversion rejects a non-numeric id before this
     * body runs, and that rejection never reaches the catch below.
     */
    @GetMapping("{id}")
    fun getEntity(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            if(entity.isPresent) {
                val redesSociales = repository.findAllByDocenteId(entity.get().docenteId)
                val response = DocentesResponse(entity.get(), redesSociales)
                HandleHelper.handleResult(response)
            } else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Inserts without a prior existence lookup, so the service's result alone decides the
     * response.
     */
    @PostMapping
    fun insert(@RequestHeader headers: Map<String, String>, @RequestBody docente: Docente): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.insert(docente)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Sends the full body to service.replace with no lookup, so an unknown docenteId is handled
     * however the service handles it.
     */
    @PatchMapping
    fun replace(@RequestHeader headers: Map<String, String>, @RequestBody docente: Docente): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.replace(docente)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Only docente, descripcion and biografia are copied from the request, and imagenUrl, activo
     * and every other stored field are left as loaded.
     */
    @PutMapping
    fun update(@RequestHeader headers: Map<String, String>, @RequestBody update: UpdateDocente): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(update.docenteId)
            if (entity.isPresent) {
                val model = entity.get()
                model.docente = update.docente
                model.descripcion = update.descripcion
                model.biografia = update.biografia

                val result = service.update(model)
                result.handleResult()
            } else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Shares the PUT method with the plain update but lives on the imagen sub-path with an
     * UpdateDocenteImage body; Spring tells the two overloads apart by mapping path, not by
     * parameter type.
     */
    @PutMapping("imagen")
    fun update(@RequestHeader headers: Map<String, String>, @RequestBody update: UpdateDocenteImage): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(update.docenteId)
            if (entity.isPresent) {
                val model = entity.get()
                // Set first as a fallback, so if downloadImage returns null the request's URL is
                // stored as-is.
                model.imagenUrl = update.imagenUrl
                val response = mainRepository.downloadImage(update.imagenUrl)
                if(response != null) {
                    val file = response.file
                    LogUtils.print("Path: $file")
                    // The URL returned by the upload replaces the fallback. For example, a request
                    // URL that downloads successfully ends up stored as the URL awsRepository
                    // returns, not the one sent. If the download or upload throws, service.update
                    // is never reached and nothing is saved.
                    val url = awsRepository.uploadImageDocente(file)
                    model.imagenUrl = url
                }
                val result = service.update(model)
                result.handleResult()
            } else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Existence is checked before service.delete so a missing id yields not-exists, and the
     * outcome of the delete itself is not inspected.
     */
    @DeleteMapping("{id}")
    fun delete(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                service.delete(id)
                HandleHelper.handleSuccess()
            } else HandleHelper.handleNotExists()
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
     * Reached by GET. It sets activo to true and saves, and returns success whenever the record
     * exists, whatever service.update returns. Calling it on a record that is already active still
     * saves and succeeds.
     */
    @GetMapping("{id}/enable")
    fun enable(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model = entity.get()
                model.activo = true
                service.update(model)
                HandleHelper.handleSuccess()
            } else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Mirror of enable with activo set to false; the two share the lookup, save and response
     * steps, so a change to one usually belongs in the other.
     */
    @GetMapping("{id}/disable")
    fun disable(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model = entity.get()
                model.activo = false
                service.update(model)
                HandleHelper.handleSuccess()
            } else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }
}
