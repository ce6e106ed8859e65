/*
 * Exposes create, read, update and delete operations on Estado records over HTTP, and each handler
 * logs the request headers before delegating to the injected EstadoServiceAPI. Lookups by id
 * return an Optional, so the get, update and delete handlers first check presence and answer
 * through HandleHelper.handleNotExists when no record exists. Any exception thrown along the way,
 * including from the service, is caught and turned into the HandleHelper.handleErrorConnection
 * response, so no handler lets an exception escape.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.Estado
import com.zenbemex.syrax.models.entity.update.UpdateEstado
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.EstadoServiceAPI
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
@RequestMapping("/api/requests/estados")
@CrossOrigin("*")
class EstadoController {

  /**
   * Spring fills this in after construction, and lateinit lets it be declared non-null while it is
   * still unset before injection.
   */
  @Autowired private lateinit var service: EstadoServiceAPI

  @GetMapping
  fun getItems(@RequestHeader headers : Map<String, String>): ResponseEntity<Result> = try {
    HandleHelper.printHeaders(headers)
    service.getItems().handleResult()
  } catch (ex: Exception) {
    HandleHelper.handleErrorConnection(ex)
  }

  @GetMapping("/{id}")
  fun getEntity(@RequestHeader headers : Map<String, String>,
                @PathVariable id: Int): ResponseEntity<Result> = try {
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
             @RequestBody estado: Estado): ResponseEntity<Result> = try {
    HandleHelper.printHeaders(headers)
    service.insert(estado).handleResult()
  } catch (ex: Exception) {
    HandleHelper.handleErrorConnection(ex)
  }

  /**
   * Passes the whole request body to service.replace, so every field comes from the client, unlike
   * the PUT handler below, which edits a stored record.
   */
  @PatchMapping
  fun replace(@RequestHeader headers : Map<String, String>,
              @RequestBody estado: Estado): ResponseEntity<Result> = try {
    HandleHelper.printHeaders(headers)
    service.replace(estado).handleResult()
  } catch (ex: Exception) {
    HandleHelper.handleErrorConnection(ex)
  }

  /**
   * Loads the stored record by update.estadoId and copies only update.estado onto it before
   * saving, so every other stored field keeps its current value; for example, a body with estadoId
   * 3 changes just the estado value of record 3.
   */
  @PutMapping
  fun update(@RequestHeader headers : Map<String, String>,
             @RequestBody update: UpdateEstado): ResponseEntity<Result> = try {
    HandleHelper.printHeaders(headers)
    val id = update.estadoId
    val entity = service.getEntity(id)
    if (entity.isPresent) {
      val model = entity.get()
      model.estado = update.estado
      service.update(model).handleResult()
    } else {
      HandleHelper.handleNotExists()
    }
  } catch (ex: Exception) {
    HandleHelper.handleErrorConnection(ex)
  }

  /**
   * Checking existence first means a missing id gets the not-exists response and never reaches
   * service.delete, and the success response carries no entity.
   */
  @DeleteMapping("/{id}")
  fun delete(@RequestHeader headers : Map<String, String>,
             @PathVariable id: Int): ResponseEntity<Result> = try {
    HandleHelper.printHeaders(headers)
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

  /**
   * Takes no id and never calls the service; it only logs headers and returns the success
   * response.
   */
  @DeleteMapping
  fun delete(@RequestHeader headers : Map<String, String>): ResponseEntity<Result> = try {
    HandleHelper.printHeaders(headers)
    HandleHelper.handleSuccess()
  } catch (ex: Exception) {
    HandleHelper.handleErrorConnection(ex)
  }

}
