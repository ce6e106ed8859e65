/*
 * Drives the enrollment back end: it builds and checks short-lived course attendance keys, creates
 * orders, cart lines, enrollments and payment schedules, records submitted payments, and answers
 * the catalogue lookups the enrollment forms need. Writes go through the injected service APIs,
 * which get, insert, update or delete single entities by id. Multi-row reads go through the query
 * repositories, which offer finders and counts. Most public methods wrap their work in try/catch
 * and turn any exception into HandleHelper.handleErrorConnection, so callers always receive a
 * ResponseEntity<Result>. Enrollment methods must insert the order first, because the cart line,
 * enrollment and payments all need its generated ordenId.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.DTO
import com.zenbemex.syrax.models.body.InscripcionCursoBody
import com.zenbemex.syrax.models.body.InscripcionTallerBody
import com.zenbemex.syrax.models.body.RegistroCuestionariosBody
import com.zenbemex.syrax.models.body.RegistroDatosAcademicosBody
import com.zenbemex.syrax.models.body.RegistroPagoBody
import com.zenbemex.syrax.models.common.Cupo
import com.zenbemex.syrax.models.common.CupoCurso
import com.zenbemex.syrax.models.entity.Asistencia
import com.zenbemex.syrax.models.entity.Carrito
import com.zenbemex.syrax.models.entity.Curso
import com.zenbemex.syrax.models.entity.Inscripcion
import com.zenbemex.syrax.models.entity.InscripcionCurso
import com.zenbemex.syrax.models.entity.InscripcionTaller
import com.zenbemex.syrax.models.entity.Orden
import com.zenbemex.syrax.models.entity.Pago
import com.zenbemex.syrax.models.response.DownloadResponse
import com.zenbemex.syrax.models.response.HashAsistenciaResponse
import com.zenbemex.syrax.models.response.InscripcionReferenciaResponse
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.retrofit.models.entity.ItemsResponse
import com.zenbemex.syrax.services.api.AsistenciaServiceAPI
import com.zenbemex.syrax.services.api.CarritoServiceAPI
import com.zenbemex.syrax.services.api.ClienteServiceAPI
import com.zenbemex.syrax.services.api.CuestionarioServiceAPI
import com.zenbemex.syrax.services.api.CursoServiceAPI
import com.zenbemex.syrax.services.api.DocenteServiceAPI
import com.zenbemex.syrax.services.api.EscuelaServiceAPI
import com.zenbemex.syrax.services.api.InscripcionCursoServiceAPI
import com.zenbemex.syrax.services.api.InscripcionServiceAPI
import com.zenbemex.syrax.services.api.InscripcionTallerServiceAPI
import com.zenbemex.syrax.services.api.ModalidadServiceAPI
import com.zenbemex.syrax.services.api.NumeroPagoServiceAPI
import com.zenbemex.syrax.services.api.OpcionProductoServiceAPI
import com.zenbemex.syrax.services.api.OrdenServiceAPI
import com.zenbemex.syrax.services.api.PagoServiceAPI
import com.zenbemex.syrax.services.api.SegmentoServiceAPI
import com.zenbemex.syrax.useCases.DownloadImageUseCase
import com.zenbemex.syrax.utils.DateUtils
import com.zenbemex.syrax.utils.EstadoDef
import com.zenbemex.syrax.utils.ProgramaDef
import com.zenbemex.syrax.utils.Security
import com.zenbemex.syrax.utils.SegmentoDef
import com.zenbemex.syrax.utils.TipoAsistenciaDef
import com.zenbemex.syrax.utils.Utils
import com.zenbemex.syrax.utils.handleResult
import java.net.Inet6Address
import java.net.InetAddress
import java.net.URI
import kotlin.jvm.optionals.getOrNull
import org.json.JSONObject
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.http.ResponseEntity
import org.springframework.stereotype.Repository

@Repository
class MainRepository {

    /**
     * The *ServiceAPI fields are used only for single-entity operations by id (getEntity returning
     * an Optional, insert, update, delete), while the *Repository fields below supply the
     * multi-row finders and counts.
     */
    @Autowired
    private lateinit var asistenciaService: AsistenciaServiceAPI

    @Autowired
    private lateinit var carritoService: CarritoServiceAPI

    @Autowired
    private lateinit var clienteService: ClienteServiceAPI

    @Autowired
    private lateinit var cuestionarioService: CuestionarioServiceAPI

    @Autowired
    private lateinit var cursoService: CursoServiceAPI

    @Autowired
    private lateinit var docenteService: DocenteServiceAPI

    @Autowired
    private lateinit var escuelaService: EscuelaServiceAPI

    @Autowired
    private lateinit var inscripcionService: InscripcionServiceAPI

    @Autowired
    private lateinit var inscripcionCursoService: InscripcionCursoServiceAPI

    @Autowired
    private lateinit var inscripcionTallerService: InscripcionTallerServiceAPI

    @Autowired
    private lateinit var modalidadService: ModalidadServiceAPI

    @Autowired
    private lateinit var numeroPagoService: NumeroPagoServiceAPI

    @Autowired
    private lateinit var opcionProductoService: OpcionProductoServiceAPI

    @Autowired
    private lateinit var ordenService: OrdenServiceAPI

    @Autowired
    private lateinit var pagoService: PagoServiceAPI

    @Autowired
    private lateinit var segmentoService: SegmentoServiceAPI

    /**
     * Query repositories: the finders filter by the named columns, and inscripcionesRepository
     * also counts enrollments per course and order state for getCupos.
     */
    @Autowired
    private lateinit var areasRepository: AreasRepository

    @Autowired
    private lateinit var asistenciasRepository: AsistenciasRepository

    @Autowired
    private lateinit var carrerasRepository: CarrerasRepository

    @Autowired
    private lateinit var carrerasEscuelaRepository: CarrerasEscuelaRepository

    @Autowired
    private lateinit var cuestionariosRepository: CuestionariosRepository

    @Autowired
    private lateinit var cursosRepository: CursosRepository

    @Autowired
    private lateinit var docentesCursoRepository: DocentesCursoRepository

    /**
     * Email notifications for new enrollments, payments and orders; notificationRepository below
     * sends the parallel non-email notifications for payments and orders.
     */
    @Autowired
    private lateinit var emailRepository: EmailRepository

    @Autowired
    private lateinit var inscripcionesRepository: InscripcionesRepository

    @Autowired
    private lateinit var inscripcionesCursosRepository: InscripcionesCursosRepository

    @Autowired
    private lateinit var notificationRepository: NotificationRepository

    /**
     * Obtiene la llave de asistencia para dar asistencia en el curso.
     */
    fun hashAsistencia(cursoId: Int): ResponseEntity<Result> {
        // Any failure while building or encrypting the payload returns the connection-error
        // response instead of a key.
        return try {
            // Sets the expiry five minutes ahead: 5 * 60000 ms is 300000 ms, so a call at
            // 1,000,000 ms stamps an expiracion of 1,300,000 ms. The Long suffix keeps the
            // arithmetic in milliseconds as a Long.
            val expiracion = System.currentTimeMillis() + 5 * 60000L
            // The key payload is a JSON object holding the course id and the expiry, so one key is
            // tied to one course and one time window.
            val jsonObject = JSONObject()
            jsonObject.put("cursoId", cursoId)
            jsonObject.put("expiracion", expiracion)
            // The whole JSON string, not just the course id, goes through
            // Security.encryptPassword, so two keys for the same course made at different moments
            // differ through their expiracion field.
            val hash = Security.encryptPassword(jsonObject.toString())
            HandleHelper.handleResult(HashAsistenciaResponse(hash))
        } catch (e: Exception) {
            HandleHelper.handleErrorConnection(e)
        }
    }

    /**
     * Descarga una imagen desde una URL. Only an http(s) URL whose host has no local, private or multicast address is
     * fetched, so that a caller can't make the server reach its own network; any other answers null.
     */
    fun downloadImage(imageUrl: String): DownloadResponse? {
        // Rejects the URL before any use case is created, so a refused URL causes no network
        // request from this method.
        if (!isPublicHttpUrl(imageUrl)) return null
        val downloadImage = DownloadImageUseCase()
        // The use case object is invoked directly, and getOrNull then returns its value, or null
        // when the use case produced none.
        val result = downloadImage(imageUrl)
        return result.getOrNull()
    }

    /**
     * Returns true only when every check passes: the URL parses, its scheme is http or https, it
     * has a host, the host resolves, and none of the resolved addresses is in a blocked range.
     */
    private fun isPublicHttpUrl(value: String): Boolean {
        // A malformed string makes the URI constructor throw, and that is answered with false
        // rather than left to escape.
        val uri = try { URI(value) } catch (ex: Exception) { return false }
        // A null scheme lowercases to null, which is not in the list, so relative URLs are
        // rejected. A URI with no host part, such as an opaque "http:x", is also rejected.
        if (uri.scheme?.lowercase() !in listOf("http", "https") || uri.host == null) return false
        // All addresses of the host are resolved, and a lookup failure counts as not public.
        val addresses = try { InetAddress.getAllByName(uri.host) } catch (ex: Exception) { return false }
        // none means a single blocked address among several rejects the host, so a name mapping to
        // both a public and a loopback address is refused.
        return addresses.none {
            // The last test masks the first IPv6 byte with 0xfe and compares it to 0xfc, which
            // matches the fc00::/7 unique-local block that isSiteLocalAddress does not cover.
            it.isAnyLocalAddress || it.isLoopbackAddress || it.isLinkLocalAddress || it.isSiteLocalAddress ||
                it.isMulticastAddress || (it is Inet6Address && (it.address[0].toInt() and 0xfe) == 0xfc)
        }
    }

    /**
     * Cierra la asistencia de un curso.
     */
    fun cerrarAsistencia(cursoId: Int): ResponseEntity<Result> {
        // Marks as absent (FALTA) every enrolled client who has no attendance row for the current
        // day in this course.
        return try {
            // Every enrollment of the course is processed, whatever the state of its order.
            val inscripciones = inscripcionesRepository.findAllByCursoId(cursoId)
            val anio = DateUtils.getNumberOfYear(System.currentTimeMillis())
            // The stored month is DateUtils.getNumberOfMonth plus one. Both the lookup and the
            // insert below use this same value, so they stay consistent with each other.
            val mes = DateUtils.getNumberOfMonth(System.currentTimeMillis()) + 1
            val dia = DateUtils.getNumberOfDay(System.currentTimeMillis())
            // Removes non-breaking spaces that the formatted time may contain before the AM/PM
            // marker, so the stored hora has none.
            val hora = DateUtils.getTime(System.currentTimeMillis(), "hh:mm:ss a").replace("\u00a0", "")
            for (inscripcion in inscripciones) {
                // The lookup is per client and per calendar day, so attendance recorded earlier
                // that day for that client prevents a FALTA.
                val asistencias = asistenciasRepository.findAllByCursoIdAndClienteIdAndAnioAndMesAndDia(
                    cursoId,
                    inscripcion.clienteId,
                    anio,
                    mes,
                    dia
                )
                // Only clients with no row get a FALTA. Calling this twice on the same day inserts
                // nothing the second time, because the first call's FALTA rows are then found.
                if (asistencias.isEmpty()) {
                    val asistencia = Asistencia(
                        inscripcion.clienteId,
                        cursoId,
                        anio,
                        mes,
                        dia,
                        hora,
                        TipoAsistenciaDef.FALTA
                    )
                    asistenciaService.insert(asistencia)
                }
            }
            HandleHelper.handleSuccess()
        } catch (e: Exception) {
            HandleHelper.handleErrorConnection(e)
        }
    }

    /**
     * Inscribe a un cliente a un taller.
     *
     * @param body [InscripcionTallerBody]
     */
    fun inscripcionTaller(body: InscripcionTallerBody): ResponseEntity<Result> {
        // Creates, in order, an order, one cart line, an enrollment, then either a pending payment
        // or an order in review, and finally the workshop links. It answers with a payment
        // reference.
        return try {
            val clienteObject = clienteService.getEntity(body.clienteId)
            // Each lookup returns the not-exists response as soon as the client, course or option
            // is missing, before anything is inserted.
            val cliente = clienteObject.getOrNull() ?: return HandleHelper.handleNotExists()
            val cursoObject = cursoService.getEntity(body.cursoId)
            val curso = cursoObject.getOrNull() ?: return HandleHelper.handleNotExists()
            val opcionObject = opcionProductoService.getEntity(body.opcionId)
            val opcion = opcionObject.getOrNull() ?: return HandleHelper.handleNotExists()

            // The order total is the option price. The order is inserted first because its
            // generated ordenId is needed by the cart line, the enrollment and the payment.
            val orden = ordenService.insert(
                Orden(
                    opcion.precio,
                    cliente.clienteId
                )
            )
            // A single cart line with quantity 1, unit price and line total both equal to the
            // option price, and a discount of 0.0.
            carritoService.insert(
                Carrito(
                    orden.ordenId,
                    opcion.productoId,
                    opcion.opcionId,
                    1,
                    opcion.precio,
                    opcion.precio,
                    0.0
                )
            )
            // The returned enrollment is kept because its inscripcionId is needed to link the
            // chosen workshops further down.
            val inscripcion = inscripcionService.insert(
                Inscripcion(
                    cliente.clienteId,
                    curso.cursoId,
                    orden.ordenId
                )
            )
            // A reference is generated even for a free option and is returned in the response,
            // though in that case no payment carries it.
            val referencia = Utils.getReferencia()
            // A free option (price 0.0) needs no payment, so the order goes straight to REVISION.
            // Any other price creates one payment for the full amount, with its due date from
            // Utils.getFechaLimite(5).
            if (opcion.precio == 0.0) {
                orden.estadoId = EstadoDef.REVISION
                ordenService.update(orden)
            } else {
                pagoService.insert(
                    Pago(
                        opcion.precio,
                        Utils.getFechaLimite(5),
                        referencia,
                        orden.ordenId
                    )
                )
            }
            // One InscripcionTaller row per workshop id in the body. Duplicate ids produce
            // duplicate rows, and an empty list links none.
            for (tallerId in body.talleres) {
                inscripcionTallerService.insert(
                    InscripcionTaller(
                        inscripcion.inscripcionId,
                        tallerId
                    )
                )
            }
            // The enrollment email is sent only after every insert has succeeded. A failure before
            // this point skips it and returns the error response.
            emailRepository.sendNotificationsInscripcionCurso(cliente.clienteId, curso.cursoId)
            HandleHelper.handleResult(InscripcionReferenciaResponse(referencia))
        } catch (e: Exception) {
            HandleHelper.handleErrorConnection(e)
        }
    }

    /**
     * Inscribe a un cliente a un curso.
     *
     * @param body [InscripcionCursoBody]
     */
    fun inscripcionCurso(body: InscripcionCursoBody): ResponseEntity<Result> {
        // Works like inscripcionTaller, with two differences: the number-of-payments choice sets
        // the order total, and the total is split into several dated payments.
        return try {
            val clienteObject = clienteService.getEntity(body.clienteId)
            val cliente = clienteObject.getOrNull() ?: return HandleHelper.handleNotExists()
            val cursoObject = cursoService.getEntity(body.cursoId)
            val curso = cursoObject.getOrNull() ?: return HandleHelper.handleNotExists()
            val opcionObject = opcionProductoService.getEntity(body.opcionId)
            val opcion = opcionObject.getOrNull() ?: return HandleHelper.handleNotExists()
            val numeroPagoObject = numeroPagoService.getEntity(body.numeroPagoId)
            // The numeroPago entity supplies cantidad, the number of installments, and monto, the
            // amount of each one.
            val numeroPago = numeroPagoObject.getOrNull() ?: return HandleHelper.handleNotExists()

            // The order total is installments times installment amount. For example, 3
            // installments of 1500.0 give an order of 4500.0.
            val costoTotal = numeroPago.cantidad * numeroPago.monto
            val orden = ordenService.insert(
                Orden(
                    costoTotal,
                    cliente.clienteId
                )
            )
            // The cart line records the option price, which does not have to equal costoTotal: the
            // cart holds the list price and the order holds the installment total.
            carritoService.insert(
                Carrito(
                    orden.ordenId,
                    opcion.productoId,
                    opcion.opcionId,
                    1,
                    opcion.precio,
                    opcion.precio,
                    0.0
                )
            )
            inscripcionService.insert(
                Inscripcion(
                    cliente.clienteId,
                    curso.cursoId,
                    orden.ordenId
                )
            )
            val cantidad = numeroPago.cantidad
            val referencia = Utils.getReferencia()
            // Zero installments means nothing to pay, so the order moves to REVISION without
            // payments. With a negative cantidad the range 1..cantidad is empty, so no payments
            // are created and the order keeps its state.
            if (cantidad == 0) {
                orden.estadoId = EstadoDef.REVISION
                ordenService.update(orden)
            } else {
                // All installments share one reference. With 3 installments, the due-date
                // arguments are 5 for i=1, 30 for i=2 (30*1) and 60 for i=3 (30*2).
                for (i in 1..cantidad) {
                    val fechaLimite = if (i == 1) {
                        Utils.getFechaLimite(5)
                    } else {
                        Utils.getFechaLimite(30 * (i - 1))
                    }
                    pagoService.insert(
                        Pago(
                            numeroPago.monto,
                            fechaLimite,
                            referencia,
                            orden.ordenId
                        )
                    )
                }
            }
            emailRepository.sendNotificationsInscripcionCurso(cliente.clienteId, curso.cursoId)
            HandleHelper.handleResult(InscripcionReferenciaResponse(referencia))
        } catch (e: Exception) {
            HandleHelper.handleErrorConnection(e)
        }
    }

    /**
     * Registra los cuestionarios de una inscrición.
     *
     * @param body [RegistroCuestionariosBody]
     */
    fun registroCuestionarios(body: RegistroCuestionariosBody): ResponseEntity<Result> {
        // Replaces, rather than merges, the questionnaire answers for one enrollment and version.
        // This method has no try/catch, so exceptions reach the caller.
        val inscripcionId = body.inscripcionId
        val version = body.version
        val current = cuestionariosRepository.findAllByInscripcionIdAndVersion(inscripcionId, version)
        // Every existing row for this inscripcionId and version is deleted first. An empty items
        // list therefore clears that version completely.
        for (item in current) {
            cuestionarioService.delete(item.cuestionarioId)
        }
        // The body items are inserted exactly as received. This method does not set their
        // inscripcionId or version.
        for (item in body.items) {
            cuestionarioService.insert(item)
        }
        return HandleHelper.handleSuccess()
    }

    /**
     * Registra los datos académicos de una inscrición.
     *
     * @param body [RegistroDatosAcademicosBody]
     */
    fun registroDatosAcademicos(body: RegistroDatosAcademicosBody): ResponseEntity<Result> {
        // Keeps at most one academic-data row per enrollment: all existing rows are deleted, then
        // a single new one is inserted from the body.
        val inscripcionId = body.inscripcionId
        val current = inscripcionesCursosRepository.findAllByInscripcionId(inscripcionId)
        for (item in current) {
            inscripcionCursoService.delete(item.inscripcionCursoId)
        }
        inscripcionCursoService.insert(
            InscripcionCurso(
                inscripcionId,
                body.institucionId,
                body.areaId,
                body.carreraId,
                body.escuelaId,
                body.modalidadId,
                body.otro
            )
        )
        return HandleHelper.handleSuccess()
    }

    /**
     * Registra un pago.
     *
     * @param body [RegistroPagoBody]
     */
    fun registroPago(body: RegistroPagoBody): ResponseEntity<Result> {
        // Records a submitted receipt for one payment of one order. A missing order or payment, or
        // a payment belonging to another order, returns the not-exists response.
        val ordenObject = ordenService.getEntity(body.ordenId)
        val orden = ordenObject.getOrNull() ?: return HandleHelper.handleNotExists()
        val pagoObject = pagoService.getEntity(body.pagoId)
        val pago = pagoObject.getOrNull() ?: return HandleHelper.handleNotExists()
        // The payment must belong to the given order. This stops a receipt from being attached
        // through an unrelated ordenId.
        if (pago.ordenId != orden.ordenId) {
            return HandleHelper.handleNotExists()
        }

        // Only a PENDIENTE order moves to REVISION. An order already in PARCIAL, COMPLETADO or
        // another state keeps it, although update is still called.
        if (orden.estadoId == EstadoDef.PENDIENTE) {
            orden.estadoId = EstadoDef.REVISION
        }
        ordenService.update(orden)
        // The payment itself always goes to REVISION with the current time and the receipt, even
        // if it had been reviewed before.
        pago.fechaPago = System.currentTimeMillis()
        pago.comprobante = body.comprobante
        pago.estadoId = EstadoDef.REVISION
        pagoService.update(pago)
        // Payment and order notifications are sent both by email and through
        // notificationRepository. All four calls run after both updates are saved.
        emailRepository.sendNotificationsPago(pago.pagoId)
        emailRepository.sendNotificationsOrden(orden.ordenId)
        notificationRepository.sendNotificationsPago(pago.pagoId)
        notificationRepository.sendNotificationsOrden(pago.ordenId)
        return HandleHelper.handleSuccess()
    }

    /**
     * Obtiene la lista de cursos de un docente
     *
     * @param docenteId
     */
    fun fetchCursosDocente(docenteId: Int): ResponseEntity<Result> {
        // Resolves each docente-course link to its course. mapNotNull drops links whose course no
        // longer exists, so the list can be shorter than the links.
        val items = docentesCursoRepository.findAllByDocenteId(docenteId)
        val cursos = items.mapNotNull { docenteCurso ->
            cursoService.getEntity(docenteCurso.cursoId).getOrNull()
        }
        return cursos.handleResult()
    }

    /**
     * Obtiene la lista de docentes de un curso
     *
     * @param cursoId
     */
    fun fetchDocentesCurso(cursoId: Int): ResponseEntity<Result> {
        // The mirror of fetchCursosDocente: each link becomes its teacher, and missing teachers
        // are skipped.
        val items = docentesCursoRepository.findAllByCursoId(cursoId)
        val docentes = items.mapNotNull { docenteCurso ->
            docenteService.getEntity(docenteCurso.docenteId).getOrNull()
        }
        return docentes.handleResult()
    }

    /**
     * Verifica si un cliente tiene inscripciones en un curso.
     *
     * @param cursoId
     * @param clienteId
     */
    fun fetchInscripcionesCursoCliente(cursoId: Int, clienteId: Int): ResponseEntity<Result> {
        return try {
            // Any matching enrollment, whatever its order state, gives the exists response.
            // Finding none gives not-exists.
            val inscripciones = inscripcionesRepository.findAllByClienteIdAndCursoId(clienteId, cursoId)
            if (inscripciones.isNotEmpty()) {
                HandleHelper.handleExists()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (e: Exception) {
            HandleHelper.handleErrorConnection(e)
        }
    }

    /**
     * Función que obtiene los cursos de inscripción.
     */
    fun fetchInscripcionesCursos(): ResponseEntity<Result> {
        return try {
            // Shows only active courses whose programa is one of the two academic levels.
            // Workshops are listed separately by fetchInscripcionesTalleres.
            val newProgramaIds = arrayListOf(ProgramaDef.NIVEL_MEDIO_SUPERIOR, ProgramaDef.NIVEL_SUPERIOR)
            val items = cursosRepository.findAllByActivo(true)
            val currentItems = items.filter { newProgramaIds.contains(it.programaId) }
            // getCupos runs three count queries per course, so the number of queries grows with
            // the number of active courses.
            val cursos = getCupos(currentItems)
            HandleHelper.handleResult(ItemsResponse(cursos))
        } catch (e: Exception) {
            HandleHelper.handleErrorConnection(e)
        }
    }

    /**
     * Función que obtiene los cursos de inscripción según la institución.
     */
    fun fetchInscripcionesCursosByInstitucion(institucionId: Int): ResponseEntity<Result> {
        return try {
            val newProgramaIds = arrayListOf(ProgramaDef.NIVEL_MEDIO_SUPERIOR, ProgramaDef.NIVEL_SUPERIOR)
            // Same filter as fetchInscripcionesCursos, but the query is also limited to one
            // institution.
            val items = cursosRepository.findAllByInstitucionIdAndActivo(institucionId, true)
            val currentItems = items.filter { newProgramaIds.contains(it.programaId) }
            val cursos = getCupos(currentItems)
            HandleHelper.handleResult(ItemsResponse(cursos))
        } catch (e: Exception) {
            HandleHelper.handleErrorConnection(e)
        }
    }

    /**
     * Función que obtiene los cursos de inscripción según el turno.
     */
    fun fetchInscripcionesCursosByTurno(turnoId: Int): ResponseEntity<Result> {
        return try {
            val newProgramaIds = arrayListOf(ProgramaDef.NIVEL_MEDIO_SUPERIOR, ProgramaDef.NIVEL_SUPERIOR)
            // Same filter as fetchInscripcionesCursos, but the query is also limited to one turno.
            val items = cursosRepository.findAllByTurnoIdAndActivo(turnoId, true)
            val currentItems = items.filter { newProgramaIds.contains(it.programaId) }
            val cursos = getCupos(currentItems)
            HandleHelper.handleResult(ItemsResponse(cursos))
        } catch (e: Exception) {
            HandleHelper.handleErrorConnection(e)
        }
    }

    /**
     * Función que obtiene los cursos de inscripción según la institución y el turno.
     */
    fun fetchInscripcionesCursosByInstitucionAndTurno(
        institucionId: Int,
        turnoId: Int
    ): ResponseEntity<Result> {
        return try {
            val newProgramaIds = arrayListOf(ProgramaDef.NIVEL_MEDIO_SUPERIOR, ProgramaDef.NIVEL_SUPERIOR)
            // The query is narrowed by both institution and turno before the programa filter is
            // applied in memory.
            val items = cursosRepository.findAllByInstitucionIdAndTurnoIdAndActivo(
                institucionId,
                turnoId,
                true
            )
            val currentItems = items.filter { newProgramaIds.contains(it.programaId) }
            val cursos = getCupos(currentItems)
            HandleHelper.handleResult(ItemsResponse(cursos))
        } catch (e: Exception) {
            HandleHelper.handleErrorConnection(e)
        }
    }

    /**
     * Función que obtiene los talleres de inscripción.
     */
    fun fetchInscripcionesTalleres(): ResponseEntity<Result> {
        return try {
            // The workshop listings use the same seat counting as the course listings, keeping
            // only the TALLERES programa.
            val newProgramaIds = arrayListOf(ProgramaDef.TALLERES)
            val items = cursosRepository.findAllByActivo(true)
            val currentItems = items.filter { newProgramaIds.contains(it.programaId) }
            val talleres = getCupos(currentItems)
            HandleHelper.handleResult(ItemsResponse(talleres))
        } catch (e: Exception) {
            HandleHelper.handleErrorConnection(e)
        }
    }

    /**
     * Función que obtiene los talleres de inscripción según el turno.
     */
    fun fetchInscripcionesTalleresByTurno(turnoId: Int): ResponseEntity<Result> {
        return try {
            val newProgramaIds = arrayListOf(ProgramaDef.TALLERES)
            val items = cursosRepository.findAllByTurnoIdAndActivo(turnoId, true)
            val currentItems = items.filter { newProgramaIds.contains(it.programaId) }
            val cursos = getCupos(currentItems)
            HandleHelper.handleResult(ItemsResponse(cursos))
        } catch (e: Exception) {
            HandleHelper.handleErrorConnection(e)
        }
    }

    /**
     * Función que obtiene las áreas.
     */
    fun fetchAreas(
        institucionId: Int
    ): ResponseEntity<Result> {
        return try {
            // Only active areas of the given institution are returned.
            val items = areasRepository.findAllByInstitucionIdAndActivo(
                institucionId,
                true
            )
            items.handleResult()
        } catch (e: Exception) {
            HandleHelper.handleErrorConnection(e)
        }
    }

    /**
     * Función que obtiene las carreras.
     */
    fun fetchCarreras(institucionId: Int, areaId: Int): ResponseEntity<Result> {
        return try {
            // Active careers of one institution and area.
            val items = carrerasRepository.findAllByInstitucionIdAndAreaIdAndActivo(
                institucionId,
                areaId,
                true
            )
            items.handleResult()
        } catch (e: Exception) {
            HandleHelper.handleErrorConnection(e)
        }
    }

    /**
     * Función que obtiene las escuelas de una carrera.
     */
    fun fetchEscuelas(carreraId: Int): ResponseEntity<Result> {
        return try {
            // One career can be linked to the same school several times, for example once per
            // modalidad, so the schools are collected by escuelaId.
            val carrerasEscuela = carrerasEscuelaRepository.findAllByCarreraId(carreraId)
            val escuelas = HashMap<Int, DTO>()
            for (carreraEscuela in carrerasEscuela) {
                // The map lookup fetches each school only once. Links with escuelaIds 4, 4 and 7
                // make two getEntity calls and give two items; ids whose school is missing are
                // left out.
                if (!escuelas.containsKey(carreraEscuela.escuelaId)) {
                    val escuela = escuelaService.getEntity(carreraEscuela.escuelaId)
                    if (escuela.isPresent) {
                        escuelas[carreraEscuela.escuelaId] = escuela.get()
                    }
                }
            }
            val items = arrayListOf<DTO>()
            // The items come out in HashMap iteration order, not in link order.
            for (escuela in escuelas) {
                items.add(escuela.value)
            }
            items.handleResult()
        } catch (e: Exception) {
            HandleHelper.handleErrorConnection(e)
        }
    }

    /**
     * Función que obtiene las modalidades de una carrera y escuela.
     */
    fun fetchModalidades(carreraId: Int, escuelaId: Int): ResponseEntity<Result> {
        return try {
            // Unlike fetchEscuelas, this method does not deduplicate, so two links with the same
            // modalidadId produce the same modalidad twice.
            val carrerasEscuela = carrerasEscuelaRepository.findAllByCarreraIdAndEscuelaId(
                carreraId,
                escuelaId
            )
            val items = arrayListOf<DTO>()
            for (carreraEscuela in carrerasEscuela) {
                val modalidad = modalidadService.getEntity(carreraEscuela.modalidadId)
                if (modalidad.isPresent) {
                    items.add(modalidad.get())
                }
            }
            items.handleResult()
        } catch (e: Exception) {
            HandleHelper.handleErrorConnection(e)
        }
    }

    /**
     * Devuelve el marketing segmento de un usuario.
     */
    fun fetchSegmento(clienteId: Int): ResponseEntity<Result> {
        return try {
            // A client belongs to COMUNIDAD_CI when any of their enrollments has an order in
            // PARCIAL or COMPLETADO. Any other state, a missing order or having no enrollments
            // gives PUBLICO_GENERAL.
            val inscripciones = inscripcionesRepository.findAllByClienteId(clienteId)
            var activas = false
            for (inscripcion in inscripciones) {
                val orden = ordenService.getEntity(inscripcion.ordenId).getOrNull()
                if (orden != null) {
                    when (orden.estadoId) {
                        EstadoDef.PARCIAL, EstadoDef.COMPLETADO -> {
                            activas = true
                        }
                    }
                }
            }
            val segmento = if (activas) {
                // Optional.get throws when the segment row is absent. That exception is caught
                // below and answered with the general segment.
                segmentoService.getEntity(SegmentoDef.COMUNIDAD_CI).get()
            } else {
                segmentoService.getEntity(SegmentoDef.PUBLICO_GENERAL).get()
            }
            segmento.handleResult()
        } catch (e: Exception) {
            // Any failure, including a failed lookup of either segment, falls back to
            // PUBLICO_GENERAL. If that segment is also absent, get throws out of this method.
            val segmento = segmentoService.getEntity(SegmentoDef.PUBLICO_GENERAL).get()
            segmento.handleResult()
        }
    }

    //** Private Fun **//

    private fun getCupos(cursos: List<Curso>): List<CupoCurso> {
        // Pairs each course with its seat counts. The result keeps the order of the input list,
        // and an empty input gives an empty list.
        val result = arrayListOf<CupoCurso>()
        cursos.forEach { curso ->
            val pendientes = inscripcionesRepository.countByCursoCursoIdAndOrdenEstadoId(
                cursoId = curso.cursoId,
                estadoId = EstadoDef.PENDIENTE
            )
            val cancelados = inscripcionesRepository.countByCursoCursoIdAndOrdenEstadoId(
                cursoId = curso.cursoId,
                estadoId = EstadoDef.CANCELADO
            )
            val completados = inscripcionesRepository.countByCursoCursoIdAndOrdenEstadoId(
                cursoId = curso.cursoId,
                estadoId = EstadoDef.COMPLETADO
            )
            // Only completed orders use up seats. With 30 seats, 12 completados and 5 pendientes,
            // disponibilidad is 18. The value goes negative when completados exceed
            // maximoAsientos, since nothing clamps it.
            val cupo = Cupo(
                maximoAsientos = curso.maximoAsientos,
                pendientes = pendientes,
                cancelados = cancelados,
                completados = completados,
                disponibilidad = curso.maximoAsientos - completados
            )
            result.add(
                CupoCurso(
                    curso = curso,
                    cupo = cupo
                )
            )
        }
        return result
    }

}
