/*
 * Exposes REST endpoints for courses under /api/requests/cursos, and every handler follows the
 * same path: it logs the incoming headers, reads or writes through CursoServiceAPI or the two
 * repositories, and wraps the outcome in a ResponseEntity<Result>. Any exception thrown inside a
 * handler is caught and turned into a response by HandleHelper.handleErrorConnection, so failures
 * reach the client as responses rather than propagating to Spring. Handlers that change an
 * existing course first load it with service.getEntity and answer with
 * HandleHelper.handleNotExists when the Optional is empty. The repositories are used for lookups
 * by institution, program and order, and the service for everything else.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.Curso
import com.zenbemex.syrax.models.entity.update.UpdateCurso
import com.zenbemex.syrax.repositories.CursosRepository
import com.zenbemex.syrax.repositories.InscripcionesRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.CursoServiceAPI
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
 * Accepts cross-origin requests from any origin for every endpoint in this class.
 */
@RestController
@RequestMapping("/api/requests/cursos")
@CrossOrigin("*")
class CursoController
{
    // Spring injects these lateinit fields after construction, so a handler that reads one before
    // injection would throw UninitializedPropertyAccessException.
    @Autowired
    private lateinit var service: CursoServiceAPI
    @Autowired
    private lateinit var repository: CursosRepository
    @Autowired
    private lateinit var inscripcionesRepository: InscripcionesRepository

    // Returns every course the service lists, with no filter by institution, program or active
    // flag.
    @GetMapping
    fun getItems(@RequestHeader headers: Map<String, String>): ResponseEntity<Result>
    {
        return try
        {
            HandleHelper.printHeaders(headers)
            val result = service.getItems()
            handleResult(result)
        }
        catch (ex: Exception)
        {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    // Queries the repository directly and passes true for the active flag, so only active courses
    // of the given institution and program are returned; a course switched off through the disable
    // endpoint drops out of this list.
    @GetMapping("/institucion/{institucionId}/programa/{programaId}")
    fun getItems(@RequestHeader headers: Map<String, String>,
                 @PathVariable(value = "institucionId") institucionId: Int,
                 @PathVariable(value = "programaId") programaId: Int): ResponseEntity<Result>
    {
        return try
        {
            HandleHelper.printHeaders(headers)
            val result = repository.findAllByInstitucionIdAndProgramaIdAndActivo(institucionId, programaId, true)
            handleResult(result)
        }
        catch (ex: Exception)
        {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    // Unlike the institution and program lookup above, this query has no active-flag argument, so
    // it returns both active and inactive courses matching all four ids.
    @GetMapping("/institucion/{institucionId}/programa/{programaId}/generacion/{generacionId}/turno/{turnoId}")
    fun getItems(@RequestHeader headers: Map<String, String>,
                 @PathVariable(value = "institucionId") institucionId: Int,
                 @PathVariable(value = "programaId") programaId: Int,
                 @PathVariable(value = "generacionId") generacionId: Int,
                 @PathVariable(value = "turnoId") turnoId: Int): ResponseEntity<Result>
    {
        return try
        {
            HandleHelper.printHeaders(headers)
            val result = repository.findAllByInstitucionIdAndProgramaIdAndGeneracionIdAndTurnoId(institucionId, programaId, generacionId, turnoId)
            handleResult(result)
        }
        catch (ex: Exception)
        {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    // Resolves a course from an order by way of its enrollments: it loads the enrollments for the
    // order id and then the course of the first one only.
    @GetMapping("/orden/{ordenId}")
    fun getEntityByOrden(@RequestHeader headers: Map<String, String>,
                         @PathVariable(value="ordenId") ordenId: Int): ResponseEntity<Result>
    {
        return try
        {
            HandleHelper.printHeaders(headers)
            val inscripciones = inscripcionesRepository.findAllByOrdenId(ordenId)
            // This check must come before first(), which would throw NoSuchElementException on an
            // empty list; that exception would end in handleErrorConnection instead of a
            // not-exists response.
            if (inscripciones.isEmpty())
            {
                return HandleHelper.handleNotExists()
            }
            // If an order has several enrollments, only the first in the repository's order is
            // used. For example, enrollments for courses 3 and then 5 yield course 3.
            val inscripcion = inscripciones.first()
            val optional = service.getEntity(inscripcion.cursoId)
            if (optional.isPresent)
            {
                val result = optional.get()
                handleResult(result)
            }
            else
            {
                HandleHelper.handleNotExists()
            }
        }
        catch (ex: Exception)
        {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    // Looks up a single course by id and returns it, or the not-exists response when the service's
    // Optional is empty.
    @GetMapping("/{id}")
    fun getEntity(@RequestHeader headers: Map<String, String>, @PathVariable(value = "id") id: Int): ResponseEntity<Result>
    {
        return try
        {
            HandleHelper.printHeaders(headers)

            val optional = service.getEntity(id)
            if (optional.isPresent)
            {
                handleResult(optional.get())
            }
            else
            {
                HandleHelper.handleNotExists()
            }
        }
        catch (ex: Exception)
        {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    // Passes the deserialized request body to the service unchanged, with no lookup or field
    // copying in the controller.
    @PostMapping
    fun insert(@RequestHeader headers: Map<String, String>,
               @RequestBody curso: Curso): ResponseEntity<Result>
    {
        return try
        {
            HandleHelper.printHeaders(headers)

            val result = service.insert(curso)
            handleResult(result)
        }
        catch (ex: Exception)
        {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    // PATCH hands the whole body to service.replace without first checking that the course exists,
    // unlike the PUT, delete and enable/disable handlers.
    @PatchMapping
    fun replace(@RequestHeader headers: Map<String, String>,
                @RequestBody curso: Curso): ResponseEntity<Result>
    {
        return try
        {
            HandleHelper.printHeaders(headers)

            val result = service.replace(curso)
            handleResult(result)
        }
        catch (ex: Exception)
        {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    // Performs a field-by-field update: it loads the stored course by update.cursoId and
    // overwrites only the fields that UpdateCurso carries.
    @PutMapping
    fun update(@RequestHeader headers: Map<String, String>,
               @RequestBody update: UpdateCurso): ResponseEntity<Result>
    {
        return try
        {
            HandleHelper.printHeaders(headers)

            val id = update.cursoId
            val optional = service.getEntity(id)
            if (optional.isPresent)
            {
                val model = optional.get()

                // Only the fields assigned below are replaced; any other field, such as the active
                // flag, keeps its stored value. That flag is changed only through the enable and
                // disable endpoints.
                model.codigo = update.codigo
                model.fechaInicio = update.fechaInicio
                model.fechaFin = update.fechaFin
                model.fechaLimite = update.fechaLimite
                model.horaInicio = update.horaInicio
                model.horaFin = update.horaFin
                model.numeroClases = update.numeroClases
                model.duracionClases = update.duracionClases
                model.diasSemana = update.diasSemana
                model.maximoAsientos = update.maximoAsientos
                model.programaId = update.programaId
                model.productoId = update.productoId
                model.opcionId = update.opcionId
                model.institucionId = update.institucionId
                model.generacionId = update.generacionId
                model.turnoId = update.turnoId

                // The mutated stored entity is what gets saved, so the id comes from the loaded
                // course rather than from the request body.
                val result = service.update(model)
                handleResult(result)
            }
            else
            {
                HandleHelper.handleNotExists()
            }
        }
        catch (ex: Exception)
        {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    // The existence check lets a missing id produce the not-exists response before service.delete
    // is called.
    @DeleteMapping("/{id}")
    fun delete(@RequestHeader headers: Map<String, String>,
               @PathVariable(value = "id") id: Int): ResponseEntity<Result>
    {
        return try
        {
            HandleHelper.printHeaders(headers)

            val optional = service.getEntity(id)
            if (optional.isPresent)
            {
                service.delete(id)
                HandleHelper.handleSuccess()
            }
            else
            {
                HandleHelper.handleNotExists()
            }
        }
        catch (ex: Exception)
        {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @DeleteMapping
    fun delete(@RequestHeader headers: Map<String, String>): ResponseEntity<Result>
    {
        return try
        {
            HandleHelper.printHeaders(headers)
            HandleHelper.handleSuccess()
        }
        catch (ex: Exception)
        {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    // Sets the active flag and saves through service.update; the response is a generic success,
    // not the updated course.
    @GetMapping("/{id}/enable")
    fun enable(@RequestHeader headers: Map<String, String>,
               @PathVariable(value="id") id: Int): ResponseEntity<Result>
    {
        return try
        {
            HandleHelper.printHeaders(headers)

            val optional = service.getEntity(id)
            if (optional.isPresent)
            {
                val model = optional.get()
                model.activo = true
                service.update(model)

                HandleHelper.handleSuccess()
            }
            else
            {
                HandleHelper.handleNotExists()
            }
        }
        catch (ex: Exception)
        {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    // Clears the active flag and saves, which removes the course from the institution and program
    // listing while keeping the record and its enrollments in place.
    @GetMapping("/{id}/disable")
    fun disable(@RequestHeader headers: Map<String, String>,
                @PathVariable(value="id") id: Int): ResponseEntity<Result>
    {
        return try
        {
            HandleHelper.printHeaders(headers)

            val optional = service.getEntity(id)
            if (optional.isPresent)
            {
                val model = optional.get()
                model.activo = false
                service.update(model)

                HandleHelper.handleSuccess()
            }
            else
            {
                HandleHelper.handleNotExists()
            }
        }
        catch (ex: Exception)
        {
            HandleHelper.handleErrorConnection(ex)
        }
    }
}
