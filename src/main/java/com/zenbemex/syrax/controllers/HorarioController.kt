/*
 * Serves HTTP routes for Horario records under /api/requests/horarios, using HorarioServiceAPI for
 * the common read, insert, replace, update and delete paths and HorariosRepository for listing by
 * course. Each handler logs headers, does its work, and maps the outcome with handleResult or a
 * HandleHelper response, while any exception becomes handleErrorConnection. The image update
 * chains three collaborators: the record is loaded from the service, the image at the given URL is
 * fetched through MainRepository, and the downloaded file is passed to AwsRepository, whose
 * returned URL is stored. Handlers keyed by id look the record up first and answer handleNotExists
 * when it is absent.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.Horario
import com.zenbemex.syrax.models.entity.update.UpdateHorario
import com.zenbemex.syrax.models.entity.update.UpdateHorarioImage
import com.zenbemex.syrax.repositories.AwsRepository
import com.zenbemex.syrax.repositories.HorariosRepository
import com.zenbemex.syrax.repositories.MainRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.HorarioServiceAPI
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

@CrossOrigin("*")
@RestController
@RequestMapping("/api/requests/horarios")
class HorarioController {

    @Autowired
    private lateinit var service: HorarioServiceAPI

    /**
     * Used only by the per-course listing route.
     */
    @Autowired
    private lateinit var repository: HorariosRepository

    /**
     * Used with awsRepository, only by the image update route, to fetch the image before it is
     * re-uploaded.
     */
    @Autowired
    private lateinit var mainRepository: MainRepository

    @Autowired
    private lateinit var awsRepository: AwsRepository

    @GetMapping
    fun getItems(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.getItems()
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /* Custom methods */

    @GetMapping("/curso/{cursoId}")
    fun getItems(
        @RequestHeader headers: Map<String, String>,
        @PathVariable cursoId: Int
    ): ResponseEntity<Result> {
        // Queries the repository directly rather than the service. No existence check is made on
        // cursoId, so an unknown course still goes through handleResult with whatever the
        // repository returns.
        return try {
            HandleHelper.printHeaders(headers)
            val result = repository.findAllByCursoId(cursoId)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /* Common routes */

    @GetMapping("/{id}")
    fun getEntity(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // A present Optional is answered with the record; an empty one with handleNotExists,
            // so get() is never called on an empty Optional.
            val entity = service.getEntity(id)
            if (entity.isPresent) entity.get().handleResult()
            else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PostMapping
    fun insert(
        @RequestHeader headers: Map<String, String>,
        @RequestBody horario: Horario
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.insert(horario)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PatchMapping
    fun replace(
        @RequestHeader headers: Map<String, String>,
        @RequestBody horario: Horario
    ): ResponseEntity<Result> {
        // PATCH passes the full body to service.replace without loading the stored record first.
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.replace(horario)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PutMapping
    fun update(
        @RequestHeader headers: Map<String, String>,
        @RequestBody update: UpdateHorario
    ): ResponseEntity<Result> {
        // Only cursoId is copied from the request onto the stored record; imagenUrl and the other
        // fields keep their stored values.
        return try {
            HandleHelper.printHeaders(headers)
            val id = update.horarioId
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model = entity.get()
                model.cursoId = update.cursoId
                val result = service.update(model)
                result.handleResult()
            } else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PutMapping("/imagen")
    fun update(
        @RequestHeader headers: Map<String, String>,
        @RequestBody update: UpdateHorarioImage
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val id = update.horarioId
            val entity = service.getEntity(id)
            // The client's URL is set first so that, when downloadImage returns null, that URL is
            // saved unchanged. When a file is returned, it is replaced by the URL that
            // uploadImageHorario gives back.
            if (entity.isPresent) {
                val model = entity.get()
                model.imagenUrl = update.imagenUrl
                val response = mainRepository.downloadImage(update.imagenUrl)
                if (response != null) {
                    val file = response.file
                    LogUtils.print("Path: $file")
                    // If the download or the upload throws, control jumps to the catch and
                    // service.update is never called, so the stored record keeps its old
                    // imagenUrl.
                    val url = awsRepository.uploadImageHorario(file)
                    model.imagenUrl = url
                }
                // Reached on both the null and the uploaded path, so the record is saved with
                // whichever URL ended up in imagenUrl.
                val result = service.update(model)
                result.handleResult()
            } else HandleHelper.handleNotExists()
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
            // Deletion runs only after the lookup finds the id; otherwise the reply is
            // handleNotExists.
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
    fun delete(
        @RequestHeader headers: Map<String, String>
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            HandleHelper.handleSuccess()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

}
