/*
 * Exposes create, read, update, delete and activation operations on GaleriaBlog records, and each
 * handler logs headers and delegates to GaleriaBlogServiceAPI, with any exception mapped to
 * HandleHelper.handleErrorConnection. Handlers that take an id fetch an Optional first and answer
 * with handleNotExists when it is empty. The image endpoint adds a second path: MainRepository
 * downloads the URL the client supplied, AwsRepository uploads the resulting file, and the URL it
 * returns replaces the one on the record before service.update saves it.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.GaleriaBlog
import com.zenbemex.syrax.models.entity.update.UpdateGaleriaBlog
import com.zenbemex.syrax.models.entity.update.UpdateGaleriaBlogImage
import com.zenbemex.syrax.repositories.AwsRepository
import com.zenbemex.syrax.repositories.MainRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.GaleriaBlogServiceAPI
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
@RequestMapping("/api/requests/galeria/blog")
@CrossOrigin("*")
class GaleriaBlogController {

  @Autowired  private lateinit var service : GaleriaBlogServiceAPI
  /**
   * Used only by the image endpoint, to fetch the remote image into a file.
   */
  @Autowired  private lateinit var mainRepository: MainRepository
  /**
   * Used only by the image endpoint, to upload the downloaded file and obtain the URL that gets
   * stored.
   */
  @Autowired  private lateinit var awsRepository : AwsRepository

  @GetMapping
  fun getItems(@RequestHeader headers : Map<String, String>): ResponseEntity<Result> = try {
    HandleHelper.printHeaders(headers)
    service.getItems().handleResult()
  } catch (ex: Exception) {
    HandleHelper.handleErrorConnection(ex)
  }

  @GetMapping("/{id}")
  fun getEntity(@RequestHeader headers : Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> = try {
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

  @PostMapping
  fun insert(@RequestHeader headers : Map<String, String>,
             @RequestBody galeriaBlog: GaleriaBlog): ResponseEntity<Result> = try {
    HandleHelper.printHeaders(headers)
    service.insert(galeriaBlog).handleResult()
  } catch (ex: Exception) {
    HandleHelper.handleErrorConnection(ex)
  }

  @PatchMapping
  fun replace(@RequestHeader headers : Map<String, String>,
              @RequestBody galeriaBlog: GaleriaBlog): ResponseEntity<Result> = try {
    HandleHelper.printHeaders(headers)
    service.replace(galeriaBlog).handleResult()
  } catch (ex: Exception) {
    HandleHelper.handleErrorConnection(ex)
  }

  /**
   * Loads the record by update.galeriaId and sets it to update.blogId, leaving other fields such
   * as imagenUrl and activo as they are stored.
   */
  @PutMapping
  fun update(@RequestHeader headers : Map<String, String>, @RequestBody update: UpdateGaleriaBlog): ResponseEntity<Result> = try {
    HandleHelper.printHeaders(headers)
    val id = update.galeriaId
    val entity = service.getEntity(id)
    if (entity.isPresent) {
      val model = entity.get()
      model.blogId = update.blogId
      service.update(model).handleResult()
    } else {
      HandleHelper.handleNotExists()
    }
  } catch (ex: Exception) {
    HandleHelper.handleErrorConnection(ex)
  }

  /**
   * Spring tells the two PUT handlers apart by route, not by body type, so this one needs its own
   * /imagen path to avoid an ambiguous mapping.
   */
  @PutMapping("/imagen")
  fun update(@RequestHeader headers : Map<String, String>, @RequestBody update: UpdateGaleriaBlogImage): ResponseEntity<Result> = try {
    HandleHelper.printHeaders(headers)
    val id = update.galeriaId
    val entity = service.getEntity(id)
    if (entity.isPresent) {
      val model = entity.get()
      // Set before the download so that the record still receives the client URL when
      // downloadImage returns null.
      model.imagenUrl = update.imagenUrl
      // Download the image and re-host it; keep the given URL if the download fails
      val response = mainRepository.downloadImage(update.imagenUrl)
      if (response != null) {
        val file = response.file
        LogUtils.print("Path: $file")
        // The upload result becomes the stored URL; if the upload throws, the catch below returns
        // the error response and the record is never saved.
        val url = awsRepository.uploadImageGaleriaBlog(file)
        model.imagenUrl = url
      }
      service.update(model).handleResult()
    } else {
      HandleHelper.handleNotExists()
    }
  } catch (ex: Exception) {
    HandleHelper.handleErrorConnection(ex)
  }

  @DeleteMapping("/{id}")
  fun delete(@RequestHeader headers : Map<String, String>,
             @PathVariable id: Int): ResponseEntity<Result> = try {
    HandleHelper.printHeaders(headers)
    val entity = service.getEntity(id)
    if (entity.isPresent) {
      // The presence check keeps service.delete from being called for unknown ids.
      service.delete(id)
      HandleHelper.handleSuccess()
    } else {
      HandleHelper.handleNotExists()
    }
  } catch (ex: Exception) {
    HandleHelper.handleErrorConnection(ex)
  }

  /**
   * Returns the success response without touching the service or any record.
   */
  @DeleteMapping
  fun delete(@RequestHeader headers : Map<String, String>): ResponseEntity<Result> = try {
    HandleHelper.printHeaders(headers)
    HandleHelper.handleSuccess()
  } catch (ex: Exception) {
    HandleHelper.handleErrorConnection(ex)
  }

  /**
   * Sets activo to true on the stored record and saves it; the return value of service.update is
   * discarded, and the client gets the generic success response rather than the saved entity.
   */
  @GetMapping("/{id}/enable")
  fun enable(@RequestHeader headers : Map<String, String>,
             @PathVariable id: Int): ResponseEntity<Result> = try {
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

  /**
   * Works like enable but sets activo to false, so repeated calls leave the record disabled.
   */
  @GetMapping("/{id}/disable")
  fun disable(@RequestHeader headers : Map<String, String>,
              @PathVariable id: Int): ResponseEntity<Result> = try {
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
