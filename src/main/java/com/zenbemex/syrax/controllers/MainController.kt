/*
 * Exposes an HTTP API under /api/requests/core in which each handler forwards one request to a
 * MainRepository call and returns that call's ResponseEntity unchanged. Every handler follows the
 * same path. It first logs the incoming headers through HandleHelper.printHeaders, then calls the
 * matching repository method with the path ids or the deserialized body. Any Exception from either
 * step is caught and turned into a response by HandleHelper.handleErrorConnection, so no exception
 * escapes a handler body. The only state is the injected repository, which all handlers and
 * requests share.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.body.InscripcionCursoBody
import com.zenbemex.syrax.models.body.InscripcionTallerBody
import com.zenbemex.syrax.models.body.RegistroCuestionariosBody
import com.zenbemex.syrax.models.body.RegistroDatosAcademicosBody
import com.zenbemex.syrax.models.body.RegistroPagoBody
import com.zenbemex.syrax.repositories.MainRepository
import com.zenbemex.syrax.retrofit.models.Result
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.http.ResponseEntity
import org.springframework.web.bind.annotation.CrossOrigin
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.PathVariable
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RequestHeader
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RestController

/**
 * Spring routes every request under the class-level prefix to this controller, so each method path
 * below is appended to /api/requests/core. The wildcard CORS setting lets browser pages from any
 * origin call these endpoints.
 */
@RestController
@RequestMapping("/api/requests/core")
@CrossOrigin(origins = ["*"])
class MainController {

    /**
     * Spring injects this after construction. As a lateinit property it throws
     * UninitializedPropertyAccessException if read before injection, which does not happen for
     * requests served through the Spring context. Handlers only read it and never reassign it.
     */
    @Autowired
    private lateinit var repository: MainRepository

    /**
     * Spring converts the cursoId segment to Int before this method runs. A value such as "abc",
     * or one beyond Int range, fails that conversion and Spring answers with its own client error
     * without entering the try block.
     */
    @GetMapping("/cerrar/asistencia/curso/{cursoId}")
    fun cerrarAsistencia(@RequestHeader headers: Map<String, String>,
                         @PathVariable("cursoId") cursoId: Int): ResponseEntity<Result> {
        // Exactly one of the two branches below assigns this, so the method returns either the
        // repository's response or the error response.
        var result: ResponseEntity<Result>
        try {
            // Headers are printed before the repository call. If printing fails, control goes to
            // the catch and the repository is never called for this request.
            HandleHelper.printHeaders(headers)
            result = repository.cerrarAsistencia(cursoId)
        } catch (ex: Exception) {
            // Only Exception subclasses are caught here; an Error thrown underneath propagates to
            // Spring instead of becoming a Result.
            result = HandleHelper.handleErrorConnection(ex)
        }
        return result
    }

    /**
     * Uses the same cursoId conversion and error handling as cerrarAsistencia; the response body
     * is whatever repository.hashAsistencia builds for that course.
     */
    @GetMapping("/hash/asistencia/curso/{cursoId}")
    fun hashAsistencia(@RequestHeader headers: Map<String, String>,
                       @PathVariable("cursoId") cursoId: Int): ResponseEntity<Result> {
        var result: ResponseEntity<Result>
        try {
            HandleHelper.printHeaders(headers)
            result = repository.hashAsistencia(cursoId)
        } catch (ex: Exception) {
            result = HandleHelper.handleErrorConnection(ex)
        }
        return result
    }

    /**
     * Spring deserializes the JSON body into InscripcionCursoBody before the method runs.
     * Malformed or mismatched JSON is rejected by Spring at that point and never reaches
     * handleErrorConnection.
     */
    @PostMapping("/inscripcion/curso")
    fun inscripcionCurso(@RequestHeader headers: Map<String, String>,
                         @RequestBody body: InscripcionCursoBody): ResponseEntity<Result> {
        var result: ResponseEntity<Result>
        try {
            HandleHelper.printHeaders(headers)
            // The body object is passed through as received; this controller neither checks nor
            // changes any of its fields.
            result = repository.inscripcionCurso(body)
        } catch (ex: Exception) {
            result = HandleHelper.handleErrorConnection(ex)
        }
        return result
    }

    /**
     * Mirrors inscripcionCurso, but with the InscripcionTallerBody type and its own repository
     * method; the same body-deserialization rule applies.
     */
    @PostMapping("/inscripcion/taller")
    fun inscripcionTaller(@RequestHeader headers: Map<String, String>,
                          @RequestBody body: InscripcionTallerBody): ResponseEntity<Result> {
        var result: ResponseEntity<Result>
        try {
            HandleHelper.printHeaders(headers)
            result = repository.inscripcionTaller(body)
        } catch (ex: Exception) {
            result = HandleHelper.handleErrorConnection(ex)
        }
        return result
    }

    /**
     * Follows the same body flow as the inscripcion handlers: JSON into RegistroCuestionariosBody,
     * then straight to the repository.
     */
    @PostMapping("/registro/cuestionarios")
    fun registroCuestionarios(@RequestHeader headers: Map<String, String>,
                              @RequestBody body: RegistroCuestionariosBody): ResponseEntity<Result> {
        var result: ResponseEntity<Result>
        try {
            HandleHelper.printHeaders(headers)
            result = repository.registroCuestionarios(body)
        } catch (ex: Exception) {
            result = HandleHelper.handleErrorConnection(ex)
        }
        return result
    }

    /**
     * Same POST pattern, with a RegistroDatosAcademicosBody forwarded untouched.
     */
    @PostMapping("/registro/datos/academicos")
    fun registroDatosAcademicos(@RequestHeader headers: Map<String, String>,
                                @RequestBody body: RegistroDatosAcademicosBody): ResponseEntity<Result> {
        var result: ResponseEntity<Result>
        try {
            HandleHelper.printHeaders(headers)
            result = repository.registroDatosAcademicos(body)
        } catch (ex: Exception) {
            result = HandleHelper.handleErrorConnection(ex)
        }
        return result
    }

    /**
     * Same POST pattern for RegistroPagoBody; whatever status and Result the repository produces
     * is returned as is.
     */
    @PostMapping("/registro/pago")
    fun registroPago(@RequestHeader headers: Map<String, String>,
                     @RequestBody body: RegistroPagoBody): ResponseEntity<Result> {
        var result: ResponseEntity<Result>
        try {
            HandleHelper.printHeaders(headers)
            result = repository.registroPago(body)
        } catch (ex: Exception) {
            result = HandleHelper.handleErrorConnection(ex)
        }
        return result
    }

    /**
     * The docenteId path segment must convert to Int before the handler runs; the converted value
     * is the only argument the repository receives.
     */
    @GetMapping("/cursos/docente/{docenteId}")
    fun fetchCursosDocente(@RequestHeader headers: Map<String, String>,
                           @PathVariable("docenteId") docenteId: Int): ResponseEntity<Result> {
        var result: ResponseEntity<Result>
        try {
            HandleHelper.printHeaders(headers)
            result = repository.fetchCursosDocente(docenteId)
        } catch (ex: Exception) {
            result = HandleHelper.handleErrorConnection(ex)
        }
        return result
    }

    /**
     * Mirrors fetchCursosDocente in the opposite direction: a course id in, and whatever the
     * repository returns for that course out.
     */
    @GetMapping("/docentes/curso/{cursoId}")
    fun fetchDocentesCurso(@RequestHeader headers: Map<String, String>,
                           @PathVariable("cursoId") cursoId: Int): ResponseEntity<Result> {
        var result: ResponseEntity<Result>
        try {
            HandleHelper.printHeaders(headers)
            result = repository.fetchDocentesCurso(cursoId)
        } catch (ex: Exception) {
            result = HandleHelper.handleErrorConnection(ex)
        }
        return result
    }

    /**
     * Path variables are bound by name, not position. /inscripcion/curso/5/cliente/9 therefore
     * calls the repository with cursoId 5 and clienteId 9.
     */
    @GetMapping("/inscripcion/curso/{cursoId}/cliente/{clienteId}")
    fun fetchInscripcionesCursoCliente(@RequestHeader headers: Map<String, String>,
                                       @PathVariable("cursoId") cursoId: Int,
                                       @PathVariable("clienteId") clienteId: Int): ResponseEntity<Result> {
        var result: ResponseEntity<Result>
        try {
            HandleHelper.printHeaders(headers)
            result = repository.fetchInscripcionesCursoCliente(cursoId, clienteId)
        } catch (ex: Exception) {
            result = HandleHelper.handleErrorConnection(ex)
        }
        return result
    }

    /**
     * Takes no id, so the repository call receives no filter arguments; only headers are logged.
     */
    @GetMapping("/inscripciones/cursos")
    fun fetchInscripcionesCursos(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        var result: ResponseEntity<Result>
        try {
            HandleHelper.printHeaders(headers)
            result = repository.fetchInscripcionesCursos()
        } catch (ex: Exception) {
            result = HandleHelper.handleErrorConnection(ex)
        }
        return result
    }

    /**
     * One of four inscripciones/cursos routes, which differ only in which filters they carry:
     * none, institucion, turno, or both. Spring tells them apart by their literal segments and
     * segment count.
     */
    @GetMapping("/inscripciones/cursos/institucion/{institucionId}")
    fun fetchInscripcionesCursosByInstitucion(@RequestHeader headers: Map<String, String>,
                                              @PathVariable("institucionId") institucionId: Int): ResponseEntity<Result> {
        var result: ResponseEntity<Result>
        try {
            HandleHelper.printHeaders(headers)
            result = repository.fetchInscripcionesCursosByInstitucion(institucionId)
        } catch (ex: Exception) {
            result = HandleHelper.handleErrorConnection(ex)
        }
        return result
    }

    /**
     * A request to /inscripciones/cursos/turno/3 matches this route, not the institucion one,
     * because the literal segment after cursos is turno.
     */
    @GetMapping("/inscripciones/cursos/turno/{turnoId}")
    fun fetchInscripcionesCursosByTurno(@RequestHeader headers: Map<String, String>,
                                        @PathVariable("turnoId") turnoId: Int): ResponseEntity<Result> {
        var result: ResponseEntity<Result>
        try {
            HandleHelper.printHeaders(headers)
            result = repository.fetchInscripcionesCursosByTurno(turnoId)
        } catch (ex: Exception) {
            result = HandleHelper.handleErrorConnection(ex)
        }
        return result
    }

    /**
     * Both ids must convert to Int. If either fails, Spring rejects the request before the
     * repository is reached.
     */
    @GetMapping("/inscripciones/cursos/institucion/{institucionId}/turno/{turnoId}")
    fun fetchInscripcionesCursosByInstitucionAndTurno(@RequestHeader headers: Map<String, String>,
                                                      @PathVariable("institucionId") institucionId: Int,
                                                      @PathVariable("turnoId") turnoId: Int): ResponseEntity<Result> {
        var result: ResponseEntity<Result>
        try {
            HandleHelper.printHeaders(headers)
            result = repository.fetchInscripcionesCursosByInstitucionAndTurno(institucionId, turnoId)
        } catch (ex: Exception) {
            result = HandleHelper.handleErrorConnection(ex)
        }
        return result
    }

    /**
     * Talleres counterpart of fetchInscripcionesCursos, with no filter argument.
     */
    @GetMapping("/inscripciones/talleres")
    fun fetchInscripcionesTalleres(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        var result: ResponseEntity<Result>
        try {
            HandleHelper.printHeaders(headers)
            result = repository.fetchInscripcionesTalleres()
        } catch (ex: Exception) {
            result = HandleHelper.handleErrorConnection(ex)
        }
        return result
    }

    /**
     * Talleres counterpart of fetchInscripcionesCursosByTurno; there is no institucion-filtered
     * taller route in this controller.
     */
    @GetMapping("/inscripciones/talleres/turno/{turnoId}")
    fun fetchInscripcionesTalleresByTurno(@RequestHeader headers: Map<String, String>,
                                          @PathVariable("turnoId") turnoId: Int): ResponseEntity<Result> {
        var result: ResponseEntity<Result>
        try {
            HandleHelper.printHeaders(headers)
            result = repository.fetchInscripcionesTalleresByTurno(turnoId)
        } catch (ex: Exception) {
            result = HandleHelper.handleErrorConnection(ex)
        }
        return result
    }

    /**
     * Shares the /inscripcion prefix with the POST /inscripcion/curso and /inscripcion/taller
     * routes. Spring separates them by HTTP method and by the extra literal segments.
     */
    @GetMapping("/inscripcion/areas/institucion/{institucionId}")
    fun fetchAreas(@RequestHeader headers: Map<String, String>,
                   @PathVariable("institucionId") institucionId: Int): ResponseEntity<Result> {
        var result: ResponseEntity<Result>
        try {
            HandleHelper.printHeaders(headers)
            result = repository.fetchAreas(institucionId)
        } catch (ex: Exception) {
            result = HandleHelper.handleErrorConnection(ex)
        }
        return result
    }

    /**
     * Both ids are forwarded as separate arguments in the order institucionId, areaId, matching
     * their order in the path.
     */
    @GetMapping("/inscripcion/carreras/institucion/{institucionId}/area/{areaId}")
    fun fetchCarreras(@RequestHeader headers: Map<String, String>,
                      @PathVariable("institucionId") institucionId: Int,
                      @PathVariable("areaId") areaId: Int): ResponseEntity<Result> {
        var result: ResponseEntity<Result>
        try {
            HandleHelper.printHeaders(headers)
            result = repository.fetchCarreras(institucionId, areaId)
        } catch (ex: Exception) {
            result = HandleHelper.handleErrorConnection(ex)
        }
        return result
    }

    /**
     * A single carreraId segment is converted and forwarded; any repository failure becomes a
     * handleErrorConnection response.
     */
    @GetMapping("/inscripcion/escuelas/carrera/{carreraId}")
    fun fetchEscuelas(@RequestHeader headers: Map<String, String>,
                      @PathVariable("carreraId") carreraId: Int): ResponseEntity<Result> {
        var result: ResponseEntity<Result>
        try {
            HandleHelper.printHeaders(headers)
            result = repository.fetchEscuelas(carreraId)
        } catch (ex: Exception) {
            result = HandleHelper.handleErrorConnection(ex)
        }
        return result
    }

    /**
     * /inscripcion/modalidades/carrera/4/escuela/2 calls fetchModalidades(4, 2); carreraId comes
     * first, as in the path.
     */
    @GetMapping("/inscripcion/modalidades/carrera/{carreraId}/escuela/{escuelaId}")
    fun fetchModalidades(@RequestHeader headers: Map<String, String>,
                         @PathVariable("carreraId") carreraId: Int,
                         @PathVariable("escuelaId") escuelaId: Int): ResponseEntity<Result> {
        var result: ResponseEntity<Result>
        try {
            HandleHelper.printHeaders(headers)
            result = repository.fetchModalidades(carreraId, escuelaId)
        } catch (ex: Exception) {
            result = HandleHelper.handleErrorConnection(ex)
        }
        return result
    }

    /**
     * Follows the same single-id GET flow as the other handlers, keyed by clienteId.
     */
    @GetMapping("/segmento/cliente/{clienteId}")
    fun fetchSegmento(@RequestHeader headers: Map<String, String>,
                      @PathVariable("clienteId") clienteId: Int): ResponseEntity<Result> {
        var result: ResponseEntity<Result>
        try {
            HandleHelper.printHeaders(headers)
            result = repository.fetchSegmento(clienteId)
        } catch (ex: Exception) {
            result = HandleHelper.handleErrorConnection(ex)
        }
        return result
    }

}
