/*
 * Serves REST endpoints under /api/requests/carreras/escuelas for CarreraEscuela records. These
 * records are identified by a composite key of carreraId, escuelaId and modalidadId rather than a
 * single id. Handlers build a CarreraEscuelaId from path variables or body fields, look the record
 * up through CarreraEscuelaServiceAPI, and answer with handleResult or a HandleHelper response.
 * Each handler passes the headers to HandleHelper.printHeaders first and sends any exception to
 * HandleHelper.handleErrorConnection.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.CarreraEscuela
import com.zenbemex.syrax.models.entity.update.UpdateCarreraEscuela
import com.zenbemex.syrax.models.unique.CarreraEscuelaId
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.CarreraEscuelaServiceAPI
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

/**
 * A request to .../carreras/escuelas matches this class's literal path, which Spring prefers over
 * the /{id} pattern in CarreraController.
 */
@RestController
@RequestMapping("/api/requests/carreras/escuelas")
@CrossOrigin("*")
class CarrerasEscuelasController {

    @Autowired private lateinit var service: CarreraEscuelaServiceAPI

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

    /**
     * The three path variables are the parts of the composite key, so
     * /tipo/carrera/1/escuela/4/modalidad/2 builds CarreraEscuelaId(1, 4, 2).
     */
    @GetMapping("/tipo/carrera/{carreraId}/escuela/{escuelaId}/modalidad/{modalidadId}")
    fun getEntity(@RequestHeader headers: Map<String, String>, @PathVariable carreraId: Int,  @PathVariable escuelaId: Int,  @PathVariable modalidadId: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The arguments must stay in the order carreraId, escuelaId, modalidadId, because all
            // three are Int and a swapped order would still compile.
            val id = CarreraEscuelaId(carreraId, escuelaId, modalidadId)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model = entity.get()
                model.handleResult()
            } else HandleHelper.handleNotExists()

        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PostMapping
    fun insert(@RequestHeader headers: Map<String, String>, @RequestBody carreraEscuela: CarreraEscuela): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The key is taken from the request body, so a POST whose three ids are already stored
            // answers handleExists instead of inserting a second row.
            val id = CarreraEscuelaId(carreraEscuela.carreraId, carreraEscuela.escuelaId, carreraEscuela.modalidadId)
            val entity = service.getEntity(id)
            // Optional.isEmpty is the inverse of isPresent, so only a key that is not yet stored
            // reaches service.insert.
            if (entity.isEmpty) {
                val result = service.insert(carreraEscuela)
                result.handleResult()
            } else HandleHelper.handleExists()

        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PatchMapping
    fun replace(@RequestHeader headers: Map<String, String>, @RequestBody carreraEscuela: CarreraEscuela): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // PATCH skips the existence lookup and passes the body straight to service.replace.
            val result = service.replace(carreraEscuela)
            result.handleResult()

        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PutMapping
    fun update(@RequestHeader headers: Map<String, String>, @RequestBody update: UpdateCarreraEscuela): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The record is found by the three ids in the UpdateCarreraEscuela body, and if that
            // combination is not stored the reply is handleNotExists.
            val id = CarreraEscuelaId(update.carreraId, update.escuelaId, update.modalidadId)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                val model = entity.get()
                model.carreraId = update.carreraId
                model.escuelaId = update.escuelaId
                model.modalidadId = update.modalidadId
                val result = service.update(model)
                result.handleResult()
            } else HandleHelper.handleNotExists()

        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @DeleteMapping("/tipo/carrera/{carreraId}/escuela/{escuelaId}/modalidad/{modalidadId}")
    fun delete(@RequestHeader headers: Map<String, String>, @PathVariable carreraId: Int,  @PathVariable escuelaId: Int, @PathVariable modalidadId: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val id = CarreraEscuelaId(carreraId, escuelaId, modalidadId)
            val entity = service.getEntity(id)
            if (entity.isPresent) {
                // The same CarreraEscuelaId built for the lookup is passed to delete, so both the
                // check and the removal address one key.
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

}
