/*
 * Serves REST endpoints under /api/requests/preguntas/frecuentes that manage PreguntaFrecuente
 * records through PreguntaFrecuenteServiceAPI. The per-category listing goes through
 * PreguntasFrecuentesRepository. Each handler logs headers, does its work inside try/catch, and
 * answers with handleResult or a HandleHelper response. An exception at any point becomes
 * HandleHelper.handleErrorConnection's response. Apart from create, replace and delete, records
 * are switched on or off by flipping activo through dedicated GET routes. Those routes and the PUT
 * update share one pattern: fetch by id, answer not-found when absent, otherwise mutate the loaded
 * entity and pass it back to service.update.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.PreguntaFrecuente
import com.zenbemex.syrax.models.entity.update.UpdatePreguntaFrecuente
import com.zenbemex.syrax.repositories.PreguntasFrecuentesRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.PreguntaFrecuenteServiceAPI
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
@RequestMapping("/api/requests/preguntas/frecuentes")
@CrossOrigin("*")
class PreguntaFrecuenteController {

    /**
     * Field-injected like its neighbour, so it is only usable once Spring has finished building
     * the controller.
     */
    @Autowired
    private lateinit var service: PreguntaFrecuenteServiceAPI

    @Autowired
    private lateinit var repository: PreguntasFrecuentesRepository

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
     * Spring separates this from the plain listing by the /categoria/{categoriaId} path. The
     * lookup goes straight to the repository, and an empty category gets handleResult on whatever
     * findAllByCategoriaId returns rather than a not-found response.
     */
    @GetMapping("/categoria/{categoriaId}")
    fun getItems(
        @RequestHeader headers: Map<String, String>,
        @PathVariable categoriaId: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = repository.findAllByCategoriaId(categoriaId)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @GetMapping("/{id}")
    fun getEntity(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = service.getEntity(id)
            // Present entities are wrapped by handleResult; an empty Optional gives
            // handleNotExists.
            if (entity.isPresent) entity.get().handleResult() else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PostMapping
    fun insert(
        @RequestHeader headers: Map<String, String>,
        @RequestBody preguntaFrecuente: PreguntaFrecuente
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The deserialized body is forwarded unchanged; numbering and category are not
            // validated here.
            val result = service.insert(preguntaFrecuente)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PatchMapping
    fun replace(
        @RequestHeader headers: Map<String, String>,
        @RequestBody preguntaFrecuente: PreguntaFrecuente
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Sends the full body to the service without reading the stored row first, so omitted
            // JSON fields are not filled in from it.
            val result = service.replace(preguntaFrecuente)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PutMapping
    fun update(
        @RequestHeader headers: Map<String, String>,
        @RequestBody update: UpdatePreguntaFrecuente
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Looks up by preguntaId and copies four fields onto the loaded entity. activo is not
            // among them, so a PUT never changes the enabled state; only the enable and disable
            // routes do.
            val id = update.preguntaId
            val optional = service.getEntity(id)
            if (optional.isPresent) {
                val model: PreguntaFrecuente = optional.get()
                model.pregunta = update.pregunta
                model.respuesta = update.respuesta
                model.numeroPregunta = update.numeroPregunta
                model.categoriaId = update.categoriaId
                val result = service.update(model)
                result.handleResult()
            } else {
                HandleHelper.handleNotExists()
            }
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
            // Checking first means a missing id returns not-found; a record removed between the
            // check and service.delete is not re-checked.
            val optional = service.getEntity(id)
            if (optional.isPresent) {
                service.delete(id)
                HandleHelper.handleSuccess()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    // Deletes nothing; only logs the headers and reports success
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
     * Sets activo to true even when it already is, so repeating the call has the same effect. The
     * value returned by service.update is discarded: the response is handleSuccess whenever update
     * returns without throwing.
     */
    @GetMapping("/{id}/enable")
    fun enable(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val optional = service.getEntity(id)
            if (optional.isPresent) {
                val model: PreguntaFrecuente = optional.get()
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
     * Mirror of enable with activo set to false. An unknown id gives not-found, and any exception
     * from the lookup or update becomes the error response.
     */
    @GetMapping("/{id}/disable")
    fun disable(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val optional = service.getEntity(id)
            if (optional.isPresent) {
                val model: PreguntaFrecuente = optional.get()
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
