/*
 * Serves REST endpoints under /api/requests/testimoniales to list, read, create, replace, edit,
 * delete and toggle the active flag of testimonials, plus an image edit that re-hosts a picture.
 * Every handler logs the headers through HandleHelper, delegates to TestimonialServiceAPI, and
 * maps the outcome to a ResponseEntity<Result> through handleResult or a HandleHelper reply; any
 * exception becomes handleErrorConnection. The image handler chains three collaborators in order:
 * it fetches the image through MainRepository, uploads the downloaded file through AwsRepository,
 * and only then saves the testimonial with the resulting URL.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.Testimonial
import com.zenbemex.syrax.models.entity.update.UpdateTestimonial
import com.zenbemex.syrax.models.entity.update.UpdateTestimonialImage
import com.zenbemex.syrax.repositories.AwsRepository
import com.zenbemex.syrax.repositories.MainRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.TestimonialServiceAPI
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
@RequestMapping("/api/requests/testimoniales")
@CrossOrigin("*")
class TestimonialController {
    /**
     * Injected by Spring after construction; being lateinit, any use before injection throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var service: TestimonialServiceAPI

    /**
     * Used only by the image update, to download the image named by the request URL.
     */
    @Autowired
    private lateinit var mainRepository: MainRepository

    /**
     * Used only by the image update, to upload the downloaded file and obtain the URL stored on
     * the testimonial.
     */
    @Autowired
    private lateinit var awsRepository: AwsRepository

    @GetMapping
    fun getItems(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Lists whatever the service returns with no filter; an empty list still goes through
            // handleResult rather than handleNotExists.
            val result = service.getItems()
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @GetMapping("/{id}")
    fun getEntity(@RequestHeader headers: Map<String, String>,
                  @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                entity.get().handleResult()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PostMapping
    fun insert(@RequestHeader headers: Map<String, String>,
               @RequestBody testimonial: Testimonial): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The body is passed as-is; no existence or duplicate check is made here.
            val result = service.insert(testimonial)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PatchMapping
    fun replace(@RequestHeader headers: Map<String, String>,
                @RequestBody testimonial: Testimonial): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The stored record is not loaded first, so nothing is merged from it before
            // service.replace.
            val result = service.replace(testimonial)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PutMapping
    fun update(@RequestHeader headers: Map<String, String>,
               @RequestBody update: UpdateTestimonial): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Loads the stored testimonial and overwrites only cliente, curso and descripcion;
            // imagenUrl and activo keep their stored values, so image changes must go through the
            // /imagen endpoint.
            val testimonialId: Int = update.testimonialId
            val optional = service.getEntity(testimonialId)
            if (optional.isPresent) {
                val testimonial: Testimonial = optional.get()
                testimonial.cliente = update.cliente
                testimonial.curso = update.curso
                testimonial.descripcion = update.descripcion
                val result = service.update(testimonial)
                result.handleResult()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Shares the name update with the PUT above; Kotlin tells them apart by the body type and
     * Spring by the /imagen path.
     */
    @PutMapping("/imagen")
    fun update(@RequestHeader headers: Map<String, String>,
               @RequestBody update: UpdateTestimonialImage): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val testimonialId: Int = update.testimonialId
            val optional = service.getEntity(testimonialId)
            if (optional.isPresent) {
                val testimonial: Testimonial = optional.get()
                // Setting the requested URL first means that if downloadImage returns null, the
                // testimonial is saved with the given URL unchanged rather than a hosted copy.
                testimonial.imagenUrl = update.imagenUrl
                //---------- Uploading image to AWS ----------//
                val response = mainRepository.downloadImage(update.imagenUrl)
                // When a response exists, its file is uploaded and the returned url overwrites the
                // one set above, so the stored value becomes whatever uploadImageTestimonial
                // returns instead of the request URL.
                if (response != null) {
                    val file = response.file
                    LogUtils.print("Path: $file")
                    // If the download or the upload throws, the catch returns
                    // handleErrorConnection before service.update runs, so the stored testimonial
                    // keeps its old image URL.
                    val url = awsRepository.uploadImageTestimonial(file)
                    testimonial.imagenUrl = url
                }

                //---------- Updating testimonial ----------//
                val result = service.update(testimonial)
                result.handleResult()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @DeleteMapping("/{id}")
    fun delete(@RequestHeader headers: Map<String, String>,
               @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Checking existence first makes an unknown id return handleNotExists instead of
            // depending on what service.delete does with it.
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

    // Bulk deletion is not performed; the request only reports success.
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
     * Loads the testimonial, sets activo to true and saves the whole entity; the value from
     * service.update is ignored, so the reply is handleSuccess whenever the save does not throw.
     */
    @GetMapping(value = ["/{id}/enable"])
    fun enable(@RequestHeader headers: Map<String, String>,
               @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model: Testimonial = entity.get()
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
     * Mirrors enable with activo set to false; repeating it on an already disabled testimonial
     * still saves and reports success.
     */
    @GetMapping(value = ["/{id}/disable"])
    fun disable(@RequestHeader headers: Map<String, String>,
                @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model: Testimonial = entity.get()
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
