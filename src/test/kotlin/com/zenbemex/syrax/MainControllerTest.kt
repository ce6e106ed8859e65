/*
 * Drives the /core endpoints end to end and checks both the JSON answers and the rows they leave
 * in Ordenes, Carrito, Pagos, Inscripciones, Asistencias and related tables. Setup goes through
 * the inherited factory helpers or jdbc directly. Each test uses fresh clients and courses, so
 * other tests' data does not leak into its assertions. The private helpers chain together:
 * numeroPago makes a plan, inscribir posts an enrolment for the course's own opcion, and ordenDe
 * and pagos read back what that enrolment wrote.
 */
package com.zenbemex.syrax

import com.fasterxml.jackson.databind.ObjectMapper
import java.time.LocalDate
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod

/** The flows of /api/requests/core: attendance, enrolment, questionnaires, payments, catalogue and choices. */
class MainControllerTest : ApiTest() {

    /**
     * One day in milliseconds, 86,400,000. It turns FechaLimite offsets into whole days.
     */
    private val dia = 24 * 60 * 60 * 1000L

    @BeforeEach
    fun programas() {
        // INSERT IGNORE makes this idempotent, so programas 1 to 3 exist before every test
        // whatever ran earlier. curso(programaId = ...) and the catalogue test rely on these ids.
        for (id in 1..3) jdbc.update("INSERT IGNORE INTO Programas (ProgramaId, Programa, Activo) VALUES (?, ?, ?)", id, "Programa $id", true)
    }

    private fun post(path: String, body: Any) = call(HttpMethod.POST, "/core$path", body)

    /**
     * Enrolment must name the option stored on the course, so it is read back rather than assumed.
     */
    private fun opcionDe(cursoId: Int) = query("SELECT OpcionId FROM Cursos WHERE CursoId = ?", cursoId)["OpcionId"] as Int

    /**
     * Creates a plan of cantidad instalments of monto each for the course. Its id becomes the
     * enrolment's numeroPagoId.
     */
    private fun numeroPago(cursoId: Int, cantidad: Int, monto: Double) = row("NumeroPagos", "NumeroPagoId",
        "CursoId" to cursoId, "Cantidad" to cantidad, "Monto" to monto, "Descripcion" to "Plan", "Activo" to true)

    private fun inscribir(cursoId: Int, numeroPagoId: Int, clienteId: Int = cliente()) = post("/inscripcion/curso",
        mapOf("clienteId" to clienteId, "cursoId" to cursoId, "opcionId" to opcionDe(cursoId), "numeroPagoId" to numeroPagoId))

    /**
     * Finds the order through the course's inscripcion. Callers enrol only once per course, so a
     * single order matches.
     */
    private fun ordenDe(cursoId: Int) = query("SELECT o.* FROM Ordenes o JOIN Inscripciones i ON i.OrdenId = o.OrdenId WHERE i.CursoId = ?", cursoId)

    /**
     * Ordered by PagoId so instalments come back in the order they were written.
     */
    private fun pagos(ordenId: Any?) = jdbc.queryForList("SELECT * FROM Pagos WHERE OrdenId = ? ORDER BY PagoId", ordenId)

    private fun ids(path: String, field: String) = get("/core$path")["response"]["items"].map { it[field].asInt() }

    @Test
    fun `the attendance key decrypts, for a signed-in client, to the course and an expiry five minutes ahead`() {
        val cursoId = curso()
        // The key is requested without signing in; only decrypting it needs the client's session.
        val hash = get("/core/hash/asistencia/curso/$cursoId")["response"]["hash"].asText()
        val correo = "asiste${System.nanoTime()}@instituto.example"
        cliente(correo, "clave1")
        // The sign-in must answer 0 before the decrypt call below goes through session.
        assertEquals(0, clienteSignIn(correo, "clave1"))
        val plain = session(HttpMethod.POST, "/auth/decrypt", mapOf("hash" to hash))["response"]["password"].asText()
        val json = ObjectMapper().readTree(plain)
        assertEquals(cursoId, json["cursoId"].asInt())
        // The expiry must be now plus 300,000 ms (five minutes), within 10,000 ms. The tolerance
        // absorbs the time between the hash request and this check.
        assertEquals(System.currentTimeMillis() + 5 * 60000.0, json["expiracion"].asDouble(), 10000.0)
    }

    @Test
    fun `closing attendance marks each enrolled client without attendance today absent, once`() {
        val cursoId = curso()
        val (ausente, presente) = cliente() to cliente()
        inscripcion(ausente, cursoId)
        inscripcion(presente, cursoId)
        val hoy = LocalDate.now()
        // Only presente has an attendance row dated today, with TipoAsistenciaId 1.
        row("Asistencias", "AsistenciaId", "ClienteId" to presente, "CursoId" to cursoId, "Anio" to hoy.year,
            "Mes" to hoy.monthValue, "Dia" to hoy.dayOfMonth, "Hora" to "09:00:00", "TipoAsistenciaId" to 1)

        assertEquals(0, get("/core/cerrar/asistencia/curso/$cursoId")["code"].asInt())
        // Closing twice shows it is idempotent, because the check below allows only one absence
        // per client.
        assertEquals(0, get("/core/cerrar/asistencia/curso/$cursoId")["code"].asInt())
        val rows = jdbc.queryForList("SELECT * FROM Asistencias WHERE CursoId = ? ORDER BY ClienteId", cursoId)
        // Rows are ordered by ClienteId, so this expects ausente's id to be lower than presente's.
        // ausente must get exactly one row of type 2, and presente keeps its single type-1 row.
        assertEquals(listOf(ausente to 2, presente to 1), rows.map { it["ClienteId"] to it["TipoAsistenciaId"] })
        // The added absence is dated today, split into the Anio, Mes and Dia columns.
        assertEquals(listOf(hoy.year, hoy.monthValue, hoy.dayOfMonth), listOf(rows[0]["Anio"], rows[0]["Mes"], rows[0]["Dia"]))
    }

    @Test
    fun `enrolling in a course makes the orden, carrito, inscripcion and one pago per instalment`() {
        // Worked case: price 900 with a plan of 3 instalments of 300.
        val cursoId = curso(precio = 900.0)
        val clienteId = cliente()
        val answer = inscribir(cursoId, numeroPago(cursoId, 3, 300.0), clienteId)
        val referencia = answer["response"]["referencia"].asText()
        assertEquals(6, referencia.length)

        val orden = ordenDe(cursoId)
        assertEquals(listOf(900.0, clienteId, 1), listOf(orden["MontoTotal"], orden["ClienteId"], orden["EstadoId"]))
        val carrito = query("SELECT * FROM Carrito WHERE OrdenId = ?", orden["OrdenId"]!!)
        assertEquals(listOf(opcionDe(cursoId), 1, 900.0), listOf(carrito["OpcionId"], carrito["Cantidad"], carrito["PrecioTotal"]))
        val pagos = pagos(orden["OrdenId"])
        // All three instalments carry the answer's referencia and start in EstadoId 1.
        assertEquals(List(3) { Triple(300.0, referencia, 1) }, pagos.map { Triple(it["Pago"], it["Referencia"], it["EstadoId"]) })
        val ahora = System.currentTimeMillis().toDouble()
        // Each FechaLimite minus now, divided by dia and rounded, must give 5, 30 and 60 days.
        // Rounding absorbs the milliseconds between the insert and this line; for example, 29.9999
        // becomes 30.
        assertEquals(listOf(5, 30, 60), pagos.map { Math.round(((it["FechaLimite"] as Long) - ahora) / dia).toInt() })
    }

    @Test
    fun `enrolling in a workshop makes one pago and one InscripcionTaller per taller`() {
        // Programa 3 is the one the catalogue lists under /talleres.
        val cursoId = curso(programaId = 3, precio = 400.0)
        val talleres = List(2) { taller(cursoId) }
        val answer = post("/inscripcion/taller", mapOf("clienteId" to cliente(), "cursoId" to cursoId,
            "opcionId" to opcionDe(cursoId), "talleres" to talleres))

        val orden = ordenDe(cursoId)
        assertEquals(listOf(400.0, 1), listOf(orden["MontoTotal"], orden["EstadoId"]))
        // There is a single cart line and a single pago of the full 400, whatever the number of
        // talleres.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM Carrito WHERE OrdenId = ?", Int::class.java, orden["OrdenId"]))
        assertEquals(listOf(400.0 to answer["response"]["referencia"].asText()), pagos(orden["OrdenId"]).map { it["Pago"] to it["Referencia"] })
        val inscripcionId = query("SELECT InscripcionId FROM Inscripciones WHERE CursoId = ?", cursoId)["InscripcionId"]!!
        // talleres is built in creation order and compared with rows ordered by TallerId, so it
        // expects the ids to rise in that order.
        assertEquals(talleres, jdbc.queryForList("SELECT TallerId FROM InscripcionesTalleres WHERE InscripcionId = ? ORDER BY TallerId",
            Int::class.java, inscripcionId))
    }

    @Test
    fun `registering questionnaires replaces the answers of that inscripcion and version`() {
        val clienteId = cliente()
        val cursoId = curso()
        val inscripcionId = inscripcion(clienteId, cursoId)
        fun item(n: Int, respuesta: String) = mapOf("cuestionarioId" to 0, "inscripcionId" to inscripcionId, "version" to 1,
            "numeroPregunta" to n, "opcion" to 1, "respuesta" to respuesta)
        // A version 2 answer seeded directly; it must survive the version 1 replacement.
        row("Cuestionarios", "CuestionarioId", "InscripcionId" to inscripcionId, "Version" to 2, "NumeroPregunta" to 1.0, "Opcion" to 1, "Respuesta" to "v2")

        // The answer Viejo written here must be gone once the second post replaces version 1.
        post("/registro/cuestionarios", mapOf("inscripcionId" to inscripcionId, "version" to 1, "items" to listOf(item(1, "Viejo"))))
        val answer = post("/registro/cuestionarios", mapOf("inscripcionId" to inscripcionId, "version" to 1,
            "items" to listOf(item(1, "Si"), item(2, "No"))))
        assertEquals(0, answer["code"].asInt())
        val rows = jdbc.queryForList("SELECT Version, Respuesta FROM Cuestionarios WHERE InscripcionId = ? ORDER BY Version, NumeroPregunta", inscripcionId)
        // Ordered by Version, then NumeroPregunta. Version 1 holds exactly the second post's two
        // answers, and version 2 still holds its own.
        assertEquals(listOf(1 to "Si", 1 to "No", 2 to "v2"), rows.map { it["Version"] to it["Respuesta"] })
    }

    @Test
    fun `registering academic data replaces the InscripcionCurso row`() {
        val clienteId = cliente()
        val inscripcionId = inscripcion(clienteId, curso())
        val institucionId = institucion()
        fun body(otro: String) = mapOf("inscripcionId" to inscripcionId, "institucionId" to institucionId, "areaId" to null,
            "carreraId" to null, "escuelaId" to null, "modalidadId" to null, "otro" to otro)

        // After two posts only one InscripcionesCursos row may remain, holding the second post's
        // otro and Activo true.
        post("/registro/datos/academicos", body("Primero"))
        assertEquals(0, post("/registro/datos/academicos", body("Segundo"))["code"].asInt())
        val rows = jdbc.queryForList("SELECT * FROM InscripcionesCursos WHERE InscripcionId = ?", inscripcionId)
        assertEquals(listOf(listOf(institucionId, "Segundo", true)), rows.map { listOf(it["InstitucionId"], it["Otro"], it["Activo"]) })
    }

    @Test
    fun `registering a payment marks the pago paid and moves the orden to estado 2`() {
        val cursoId = curso()
        // Two instalments of 500; only the first is paid below.
        inscribir(cursoId, numeroPago(cursoId, 2, 500.0))
        val ordenId = ordenDe(cursoId)["OrdenId"] as Int
        val pagoId = pagos(ordenId)[0]["PagoId"] as Int

        val answer = post("/registro/pago", mapOf("ordenId" to ordenId, "pagoId" to pagoId, "comprobante" to "recibo.pdf"))
        assertEquals(0, answer["code"].asInt())
        val pago = query("SELECT * FROM Pagos WHERE PagoId = ?", pagoId)
        assertEquals(listOf("recibo.pdf", 2), listOf(pago["Comprobante"], pago["EstadoId"]))
        // FechaPago must have been set within the last minute.
        assertTrue(System.currentTimeMillis() - (pago["FechaPago"] as Long) < 60000)
        assertEquals(2, ordenDe(cursoId)["EstadoId"])
    }

    @Test
    fun `a teacher's courses and a course's teachers are listed`() {
        val (cursoId, otroCursoId) = curso() to curso()
        val docenteId = docente()
        // The links are inserted straight into DocenteCurso, so only the two listing endpoints are
        // under test.
        for (id in listOf(cursoId, otroCursoId)) jdbc.update("INSERT INTO DocenteCurso (DocenteId, CursoId) VALUES (?, ?)", docenteId, id)

        // Sorted because the endpoint's order is not asserted.
        assertEquals(listOf(cursoId, otroCursoId), ids("/cursos/docente/$docenteId", "cursoId").sorted())
        assertEquals(listOf(docenteId), ids("/docentes/curso/$cursoId", "docenteId"))
    }

    @Test
    fun `a client enrolled in a course answers -20, one not enrolled -21`() {
        val cursoId = curso()
        val clienteId = cliente()
        inscripcion(clienteId, cursoId)
        assertEquals(-20, get("/core/inscripcion/curso/$cursoId/cliente/$clienteId")["code"].asInt())
        // A second client, never enrolled, gives the -21 case.
        assertEquals(-21, get("/core/inscripcion/curso/$cursoId/cliente/${cliente()}")["code"].asInt())
    }

    @Test
    fun `the enrolment catalogue lists active courses and workshops with their seats`() {
        val (institucionId, turnoId) = institucion() to turno()
        // Programas 1 and 2 appear under the course paths and programa 3 under the workshop paths.
        // A fresh programa and an inactive course must appear in neither.
        val cursoId = curso(programaId = 1, institucionId = institucionId, turnoId = turnoId, maximoAsientos = 10)
        val segundoId = curso(programaId = 2, institucionId = institucionId, turnoId = turnoId)
        val tallerId = curso(programaId = 3, institucionId = institucionId, turnoId = turnoId)
        val otroId = curso(programaId = programa(), institucionId = institucionId, turnoId = turnoId)
        jdbc.update("UPDATE Cursos SET Activo = 0 WHERE CursoId = ?", curso(programaId = 1, institucionId = institucionId, turnoId = turnoId))
        // Seven enrolments in cursoId, each with its own client and an order in the listed
        // EstadoId.
        for (estadoId in listOf(1, 1, 4, 5, 5, 5, 2)) cliente().let { inscripcion(it, cursoId, orden(it, estadoId)) }
        // Other tests' courses can appear in the catalogue, so items are filtered to this test's
        // four ids.
        val mios = setOf(cursoId, segundoId, tallerId, otroId)

        for (path in listOf("/cursos", "/cursos/institucion/$institucionId", "/cursos/turno/$turnoId", "/cursos/institucion/$institucionId/turno/$turnoId")) {
            val items = get("/core/inscripciones$path")["response"]["items"].filter { it["curso"]["cursoId"].asInt() in mios }
            assertEquals(listOf(cursoId, segundoId), items.map { it["curso"]["cursoId"].asInt() }.sorted(), path)
            val cupo = items.first { it["curso"]["cursoId"].asInt() == cursoId }["cupo"]
            // For those seven orders the seats must read 10 maximum, 2 pendientes, 1 cancelado, 3
            // completados and 7 available. All four filter paths must give the same figures.
            assertEquals(listOf(10, 2, 1, 3, 7), listOf("maximoAsientos", "pendientes", "cancelados", "completados", "disponibilidad").map { cupo[it].asInt() })
        }
        for (path in listOf("/talleres", "/talleres/turno/$turnoId")) {
            val items = get("/core/inscripciones$path")["response"]["items"].filter { it["curso"]["cursoId"].asInt() in mios }
            assertEquals(listOf(tallerId), items.map { it["curso"]["cursoId"].asInt() }, path)
        }
        // All seven inscriptions are stored, whatever their order's estado.
        assertEquals(7, jdbc.queryForObject("SELECT COUNT(*) FROM Inscripciones WHERE CursoId = ?", Int::class.java, cursoId))
    }

    @Test
    fun `the enrolment choices list areas, careers, schools once and modalities`() {
        val institucionId = institucion()
        val areaId = area(institucionId)
        // false creates an inactive area that the area list must leave out.
        area(institucionId, false)
        val carreraId = carrera(areaId, institucionId)
        // false creates an inactive carrera that the carrera list must leave out.
        carrera(areaId, institucionId, false)
        val escuelaId = escuela(institucionId)
        val modalidades = List(2) { modalidad(institucionId) }
        // Two CarrerasEscuelas rows share the carrera and escuela, one per modalidad, yet the
        // escuela must be listed only once.
        for (m in modalidades) jdbc.update("INSERT INTO CarrerasEscuelas (CarreraId, EscuelaId, ModalidadId) VALUES (?, ?, ?)", carreraId, escuelaId, m)

        assertEquals(listOf(areaId), ids("/inscripcion/areas/institucion/$institucionId", "areaId"))
        assertEquals(listOf(carreraId), ids("/inscripcion/carreras/institucion/$institucionId/area/$areaId", "carreraId"))
        assertEquals(listOf(escuelaId), ids("/inscripcion/escuelas/carrera/$carreraId", "escuelaId"))
        assertEquals(modalidades, ids("/inscripcion/modalidades/carrera/$carreraId/escuela/$escuelaId", "modalidadId").sorted())
    }

    @Test
    fun `a client with an orden in estado 3 or 5 is in Segmento 2, others in Segmento 1`() {
        val cursoId = curso()
        val (parcial, completado, pendiente) = Triple(cliente(), cliente(), cliente())
        // Two clients get orders in estado 3 and 5; the third is enrolled without an explicit
        // order.
        inscripcion(parcial, cursoId, orden(parcial, 3))
        inscripcion(completado, cursoId, orden(completado, 5))
        inscripcion(pendiente, cursoId)
        assertEquals(listOf(2, 2, 1), listOf(parcial, completado, pendiente).map {
            get("/core/segmento/cliente/$it")["response"]["entity"]["segmentoId"].asInt() })
        // Reading segments must leave the completed client's order in estado 5.
        assertEquals(5, query("SELECT EstadoId FROM Ordenes o JOIN Inscripciones i ON i.OrdenId = o.OrdenId WHERE i.ClienteId = ?", completado)["EstadoId"])
    }

    @Test
    fun `with no instalments or a free workshop the orden goes to estado 2 without pago`() {
        val cursoId = curso()
        // A plan of 0 instalments of 0 still yields a non-empty referencia.
        assertTrue(inscribir(cursoId, numeroPago(cursoId, 0, 0.0))["response"]["referencia"].asText().isNotEmpty())
        val orden = ordenDe(cursoId)
        assertEquals(2, orden["EstadoId"])
        assertEquals(emptyList<Any>(), pagos(orden["OrdenId"]))

        // A free programa 3 course enrolled with no talleres chosen.
        val tallerId = curso(programaId = 3, precio = 0.0)
        post("/inscripcion/taller", mapOf("clienteId" to cliente(), "cursoId" to tallerId, "opcionId" to opcionDe(tallerId), "talleres" to emptyList<Int>()))
        val ordenTaller = ordenDe(tallerId)
        assertEquals(2, ordenTaller["EstadoId"])
        assertEquals(emptyList<Any>(), pagos(ordenTaller["OrdenId"]))
    }

    @Test
    fun `unknown ids and a pago of another orden answer -21 and store nothing`() {
        val cursoId = curso()
        val clienteId = cliente()
        val numeroPagoId = numeroPago(cursoId, 1, 100.0)
        val valid = mapOf("clienteId" to clienteId, "cursoId" to cursoId, "opcionId" to opcionDe(cursoId), "numeroPagoId" to numeroPagoId)
        // Each of the four ids is set to -1 in turn while the others stay valid. The key is the
        // assertion message, so it names the failing case.
        for (key in valid.keys) assertEquals(-21, post("/inscripcion/curso", valid + (key to -1))["code"].asInt(), key)
        // None of those failed attempts may leave an order for the client.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM Ordenes WHERE ClienteId = ?", Int::class.java, clienteId))

        inscribir(cursoId, numeroPagoId)
        val otroCursoId = curso()
        inscribir(otroCursoId, numeroPago(otroCursoId, 1, 100.0))
        // A pago from the second course's order, posted against the first course's order.
        val pagoId = pagos(ordenDe(otroCursoId)["OrdenId"])[0]["PagoId"]!!
        val ordenId = ordenDe(cursoId)["OrdenId"]!!
        assertEquals(-21, post("/registro/pago", mapOf("ordenId" to ordenId, "pagoId" to pagoId, "comprobante" to "x"))["code"].asInt())
        // The foreign pago stays in EstadoId 1, and the first order keeps estado 1 as well.
        assertEquals(1, query("SELECT EstadoId FROM Pagos WHERE PagoId = ?", pagoId)["EstadoId"])
        assertEquals(1, ordenDe(cursoId)["EstadoId"])
    }
}
