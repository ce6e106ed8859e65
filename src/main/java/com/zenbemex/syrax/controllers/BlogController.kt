/*
 * A Spring REST controller that serves reads, writes and enable/disable toggles for Blog records
 * under /api/requests/blogs. Each handler first logs the request headers through HandleHelper. It
 * then delegates to BlogServiceAPI, or to BlogsRepository for the category filter, and turns the
 * outcome into a ResponseEntity<Result> through handleResult or the HandleHelper success and
 * not-exists helpers. Any exception becomes HandleHelper.handleErrorConnection. Changes follow a
 * read-modify-write order: load the Blog by id, copy the request values onto it, then pass the
 * whole model to service.update. The image update also downloads the given URL through
 * MainRepository; when a file comes back, it uploads it through AwsRepository and stores the
 * returned URL instead.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.DTO
import com.zenbemex.syrax.models.entity.Blog
import com.zenbemex.syrax.models.entity.update.UpdateBlog
import com.zenbemex.syrax.models.entity.update.UpdateBlogImage
import com.zenbemex.syrax.models.response.DownloadResponse
import com.zenbemex.syrax.repositories.AwsRepository
import com.zenbemex.syrax.repositories.BlogsRepository
import com.zenbemex.syrax.repositories.MainRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.BlogServiceAPI
import com.zenbemex.syrax.utils.handleResult
import com.zenbemex.syrax.utils.LogUtils
import java.io.File
import java.util.Optional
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
 * BASE: /api/requests/blogs
 *
 * GET:             /                           get all items.
 * GET:             /categoria/{categoriaId}    get all items with categoria's id.
 * GET:             /{id}                       get the item.
 * GET:             /{id}/disable               disable the item.
 * GET:             /{id}/enable                enable the item.
 * POST:            /                           save a new item.
 * PUT:             /                           update the fields of the current item.
 * PUT:             /imagen                     update the image of the current item.
 * PATCH:           /                           replace the current item.
 * DELETE:          /{id}                       delete the item with id.
 * DELETE:          /                           no-op, returns success.
 */
@RestController
@RequestMapping(value = ["/api/requests/blogs"])
@CrossOrigin(origins = ["*"])
class BlogController {

    /**
     * Service
     */
    @Autowired
    private lateinit var service: BlogServiceAPI

    /**
     * Used only by the category listing, which queries the repository directly instead of going
     * through the service.
     */
    @Autowired
    private lateinit var repository: BlogsRepository

    /**
     * Used only by the image update, to fetch the file behind the URL supplied in the request.
     */
    @Autowired
    private lateinit var mainRepository: MainRepository

    /**
     * Used only by the image update; the URL it returns after uploading replaces the one the
     * client sent.
     */
    @Autowired
    private lateinit var awsRepository: AwsRepository

    /**
     * Return all list.
     */
    @GetMapping
    fun getItems(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        // Every handler uses this try shape, so an exception from header printing, the service or
        // a repository comes back as the handleErrorConnection response and is not propagated to
        // Spring.
        return try {
            HandleHelper.printHeaders(headers = headers)
            val result = service.getItems()
            handleResult(result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Return all items with the categoria's id.
     */
    @GetMapping(value = ["/categoria/{categoriaId}"])
    fun getItems(
        @RequestHeader headers: Map<String, String>, @PathVariable
        categoriaId: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers = headers)
            // categoriaId comes from the path; Spring rejects a non-integer segment before this
            // method runs.
            val result = repository.findAllByCategoriaId(categoriaId)
            handleResult(result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Return one.
     */
    @GetMapping(value = ["/{id}"])
    fun getEntity(
        @RequestHeader headers: Map<String, String>, @PathVariable
        id: Int
    ): ResponseEntity<Result> {

        return try {
            HandleHelper.printHeaders(headers = headers)
            val entity: Optional<out DTO> = service.getEntity(id)
            // An empty Optional means the id is unknown and gives the not-exists response instead
            // of an error.
            if (entity.isPresent)
                handleResult(entity.get())
            else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }

    }

    /**
     * Save a new Item.
     */
    @PostMapping
    fun insert(
        @RequestHeader headers: Map<String, String>,
        @RequestBody
        blog: Blog
    ): ResponseEntity<Result> {

        return try {
            HandleHelper.printHeaders(headers = headers)
            val result = service.insert(blog)
            handleResult(result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }

    }

    /**
     * Replace the current item.
     */
    @PatchMapping
    fun replace(
        @RequestHeader headers: Map<String, String>,
        @RequestBody
        blog: Blog
    ): ResponseEntity<Result> {


        return try {
            HandleHelper.printHeaders(headers = headers)
            val result = service.replace(blog)
            handleResult(result)
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }

    }

    /**
     * Update the fields of the model.
     */
    @PutMapping
    fun update(
        @RequestHeader headers: Map<String, String>,
        @RequestBody
        update: UpdateBlog
    ): ResponseEntity<Result> {

        return try {
            HandleHelper.printHeaders(headers = headers)
            // The target record is chosen by blogId in the body, not by a path variable.
            val id: Int = update.blogId
            val entity: Optional<out DTO> = service.getEntity(id)
            if (entity.isPresent) {
                // The cast expects the service to return a Blog; any other DTO type throws
                // ClassCastException, which the catch below turns into the error response.
                val model: Blog = entity.get() as Blog
                // These six fields are overwritten with whatever UpdateBlog holds. imagenUrl and
                // activo keep their loaded values, because only the /imagen and enable/disable
                // endpoints change them.
                model.titulo = update.titulo
                model.fechaHoraAlta = update.fechaHoraAlta
                model.autor = update.autor
                model.articulo = update.articulo
                model.categoriaId = update.categoriaId
                model.tipoBlogId = update.tipoBlogId

                // The whole loaded model is passed, so the saved record combines the untouched
                // stored fields with the six overwritten ones.
                val result = service.update(model)
                handleResult(result)
            } else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }

    }

    /**
     * Update the image of the model, re-uploading it when it can be downloaded.
     */
    @PutMapping(value = ["/imagen"])
    fun update(
        @RequestHeader headers: Map<String, String>,
        @RequestBody
        update: UpdateBlogImage
    ): ResponseEntity<Result> {

        return try {
            HandleHelper.printHeaders(headers = headers)
            val id: Int = update.blogId
            val entity: Optional<out DTO> = service.getEntity(id)
            if (entity.isPresent) {
                val model: Blog = entity.get() as Blog
                // This is set before the download so that when no file is obtained, the URL is
                // saved exactly as the client sent it.
                model.imagenUrl = update.imagenUrl

                // A null response skips the run block, leaving the client URL from the line above
                // in place.
                val response: DownloadResponse? = mainRepository.downloadImage(update.imagenUrl)
                response?.run {
                    val fileImage: File = this.file
                    LogUtils.print("Path: $fileImage")
                    // For example, if the client sends an external image URL and the download
                    // succeeds, the stored imagenUrl becomes the URL returned by the upload. If
                    // the upload throws, service.update is never reached and nothing is saved.
                    val url: String = awsRepository.uploadImageBlog(fileImage)
                    model.imagenUrl = url
                }

                val result = service.update(model)
                handleResult(result)
            } else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }

    }

    /**
     * Delete an item by id.
     */
    @DeleteMapping(value = ["/{id}"])
    fun delete(
        @RequestHeader headers: Map<String, String>, @PathVariable
        id: Int
    ): ResponseEntity<Result> {

        return try {
            HandleHelper.printHeaders(headers = headers)
            val entity: Optional<out DTO> = service.getEntity(id)
            if (entity.isPresent) {
                // Existence is checked first, so an unknown id gives not-exists rather than
                // reaching service.delete.
                service.delete(id)
                HandleHelper.handleSuccess()
            } else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }

    }

    /**
     * Delete
     */
    @DeleteMapping
    fun delete(
        @RequestHeader headers: Map<String, String>
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers = headers)
            // Nothing is deleted here; the success response is returned unless printing the
            // headers throws.
            HandleHelper.handleSuccess()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Enable.
     */
    @GetMapping(value = ["/{id}/enable"])
    fun enable(
        @RequestHeader headers: Map<String, String>, @PathVariable
        id: Int
    ): ResponseEntity<Result> {

        return try {
            HandleHelper.printHeaders(headers = headers)
            val entity: Optional<out DTO> = service.getEntity(id)
            if (entity.isPresent) {
                val model: Blog = entity.get() as Blog
                // Only the activo flag changes. The value returned by service.update is discarded,
                // so the reply is the generic success response whatever update returns.
                model.activo = true
                service.update(model)
                HandleHelper.handleSuccess()
            } else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }

    }

    /**
     * Disable.
     */
    @GetMapping(value = ["/{id}/disable"])
    fun disable(
        @RequestHeader headers: Map<String, String>, @PathVariable
        id: Int
    ): ResponseEntity<Result> {

        return try {
            HandleHelper.printHeaders(headers = headers)
            val entity: Optional<out DTO> = service.getEntity(id)
            if (entity.isPresent) {
                val model: Blog = entity.get() as Blog
                // This mirrors enable with activo set to false. Like enable, it changes state
                // through a GET request.
                model.activo = false
                service.update(model)
                HandleHelper.handleSuccess()
            } else
                HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }

    }

}
