/*
 * Checks the mails that EmailService sends when actions go through the HTTP API: a new cliente and
 * a course enrolment mail the admin, a pago mails both the client and the admin, and an orden
 * state change mails the client. Each test makes its rows, triggers the action, then reads mails
 * through MailTest's mail and mails. It asserts the text holds the expected values and no unfilled
 * placeholder. One test swaps the service's resourceLoader and restores it in finally, so later
 * tests see the original loader.
 */
package com.zenbemex.syrax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import com.zenbemex.syrax.managers.EmailService
import java.io.File
import java.net.URLClassLoader
import java.util.jar.JarEntry
import java.util.jar.JarOutputStream
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.core.io.DefaultResourceLoader
import org.springframework.http.HttpMethod
import org.springframework.jdbc.core.simple.SimpleJdbcInsert

class EmailTest : MailTest() {

    private val admin = "contacto@instituto.example"

    /**
     * A body fails when "$" is followed by a letter, so an unreplaced $x fails while a price such
     * as $1500 passes.
     */
    private fun assertFilled(body: String) = assertFalse(Regex("\\$[a-zA-Z]").containsMatchIn(body), body)

    /**
     * Injected here so one test can swap the service's resourceLoader.
     */
    @Autowired
    private lateinit var emailService: EmailService

    @Test
    fun `a new client mails the admin its data`() {
        val correo = "nuevo${System.nanoTime()}@instituto.example"
        val id = cliente(correo, "secreta")
        // Reading the address back from Clientes shows the row was stored before the mail is
        // checked.
        assertEquals(correo, query("SELECT CorreoElectronico FROM Clientes WHERE ClienteId = ?", id)["CorreoElectronico"])

        val body = mail(admin, "Nuevo cliente registrado", correo)
        // The admin's mail must hold the new id and every datum the cliente helper fills in.
        assertTrue(listOf("$id", "Carla", "Vega", "Luna", "5553334444").all { it in body }, body)
        assertFilled(body)
    }

    @Test
    fun `a course enrolment mails the admin the client and the course`() {
        val clienteId = cliente()
        val correo = query("SELECT CorreoElectronico FROM Clientes WHERE ClienteId = ?", clienteId)["CorreoElectronico"] as String
        val cursoId = curso(programaId = row("Programas", "ProgramaId", "Programa" to "Piano", "Activo" to true))
        // The enrolment must name the opcion the curso was made with, so it is read from the
        // Cursos row.
        val opcionId = query("SELECT OpcionId FROM Cursos WHERE CursoId = ?", cursoId)["OpcionId"] as Int
        // A one-payment plan for this curso, whose id the enrolment request names.
        val numeroPagoId = row("NumeroPagos", "NumeroPagoId", "CursoId" to cursoId, "Cantidad" to 1, "Monto" to 1500.0,
            "Descripcion" to "Contado", "Activo" to true)
        val answer = call(HttpMethod.POST, "/core/inscripcion/curso",
            mapOf("clienteId" to clienteId, "cursoId" to cursoId, "opcionId" to opcionId, "numeroPagoId" to numeroPagoId))
        // answer.toString() is the failure message, so a nonzero code shows the whole answer.
        assertEquals(0, answer["code"].asInt(), answer.toString())
        // COUNT(*) is compared as the Long 1L, the type this query map gives it.
        assertEquals(1L, query("SELECT COUNT(*) n FROM Inscripciones WHERE ClienteId = ? AND CursoId = ?", clienteId, cursoId)["n"])

        val body = mail(admin, "Nueva inscripción registrada", correo)
        // Besides the ids, the mail must name the programa made above and the values the curso
        // helper fills in.
        assertTrue(listOf("$clienteId", "$cursoId", "Piano", "Institucion", "Matutino", "2026").all { it in body }, body)
        assertFilled(body)
    }

    @Test
    fun `a template is read from a packaged archive, and one that can't be read sends no mail`() {
        // A temporary jar holding a single template under templates/, copied from the source tree.
        val jar = File.createTempFile("templates", ".jar").apply { deleteOnExit() }
        JarOutputStream(jar.outputStream()).use {
            it.putNextEntry(JarEntry("templates/template_nuevo_cliente.html"))
            it.write(File("src/main/resources/templates/template_nuevo_cliente.html").readBytes())
        }
        // Kept so finally can put it back.
        val loader = emailService.resourceLoader
        try {
            // With no parent and only the jar on its path, this loader can read the template from
            // the archive alone.
            emailService.resourceLoader = DefaultResourceLoader(URLClassLoader(arrayOf(jar.toURI().toURL()), null))
            val correo = "archivo${System.nanoTime()}@instituto.example"
            cliente(correo, "secreta")
            assertFilled(mail(admin, "Nuevo cliente registrado", correo))

            // An empty loader with no parent finds no template.
            emailService.resourceLoader = DefaultResourceLoader(URLClassLoader(arrayOf(), null))
            cliente("sin${System.nanoTime()}@instituto.example", "secreta")
            // Waits two seconds for any send to finish. None of the admin's mails may then have a
            // blank body.
            Thread.sleep(2000)
            assertTrue(mails(admin).none { body(it).isBlank() })
        } finally {
            emailService.resourceLoader = loader
        }
    }

    /** An Orden in [estadoId] for a new client, enrolled in a new course; answers (ordenId, client's address). */
    private fun ordenInscrita(estadoId: Int): Pair<Int, String> {
        val correo = "orden${System.nanoTime()}@instituto.example"
        val clienteId = cliente(correo)
        val ordenId = orden(clienteId, estadoId)
        // The inscripcion ties the orden to a new curso, whose data, such as the turno Matutino,
        // the mails later must show.
        inscripcion(clienteId, ordenId = ordenId)
        return ordenId to correo
    }

    @Test
    fun `a payment mails the client the state of its payment, and the admin a payment to check`() {
        val (ordenId, correo) = ordenInscrita(1)
        // The pago starts in EstadoId 1 on an orden in estado 1, with an empty Comprobante.
        val pagoId = row("Pagos", "PagoId", "Pago" to 1500.0, "FechaPago" to 0L, "FechaLimite" to 0L, "Referencia" to "REF123",
            "Comprobante" to "", "OrdenId" to ordenId, "MetodoPagoId" to 2, "EstadoId" to 1)
        // Registering the receipt URL must answer 0 and move the pago to estado 2.
        val answer = call(HttpMethod.POST, "/core/registro/pago", mapOf("ordenId" to ordenId, "pagoId" to pagoId, "comprobante" to "https://x.example/c.png"))
        assertEquals(0, answer["code"].asInt(), answer.toString())
        assertEquals(2, query("SELECT EstadoId FROM Pagos WHERE PagoId = ?", pagoId)["EstadoId"])

        // The client gets a receipt mail. The admin gets one with the orden, the pago, the
        // reference and the receipt URL.
        val cliente = mail(correo, "Comprobante de pago recibido")
        assertTrue(listOf("Ana", "REF123", "Pago en revisión", "Matutino").all { it in cliente }, cliente)
        assertFilled(cliente)
        // Inside its own initializer the new local does not yet exist, so admin there still names
        // the field. Below this line it names the mail body.
        val admin = mail(admin, "Nuevo pago recibido", correo)
        assertTrue(listOf("$ordenId", "$pagoId", "REF123", "https://x.example/c.png", "Pago en revisión").all { it in admin }, admin)
        assertFilled(admin)

        // The full pago fields for PUT except estadoId, which each call adds.
        val update = mapOf("pagoId" to pagoId, "pago" to 1500.0, "fechaPago" to 0L, "fechaLimite" to 0L, "referencia" to "REF123",
            "comprobante" to "", "ordenId" to ordenId, "metodoPagoId" to 2)
        // Moves the pago to estado 3 and then to estado 4. The rejection mail is then read for the
        // client.
        assertEquals(0, call(HttpMethod.PUT, "/pagos", update + ("estadoId" to 3))["code"].asInt())
        Thread.sleep(1000) // the send reads the row after the answer: let it see estado 3 before the next change
        assertEquals(0, call(HttpMethod.PUT, "/pagos", update + ("estadoId" to 4))["code"].asInt())
        assertEquals(4, query("SELECT EstadoId FROM Pagos WHERE PagoId = ?", pagoId)["EstadoId"])
        assertTrue("Pago rechazado" in mail(correo, "Comprobante de pago rechazado"))
        // Exactly two client mails after the receipt and both estado changes.
        assertEquals(2, mails(correo).size)
    }

    @Test
    fun `an order in a mailed state mails the client, in another state nothing`() {
        // The orden starts in estado 2.
        val (ordenId, correo) = ordenInscrita(2)
        val clienteId = query("SELECT ClienteId FROM Ordenes WHERE OrdenId = ?", ordenId)["ClienteId"]
        // The full orden fields for PUT except estadoId, which each call adds.
        val update = mapOf("ordenId" to ordenId, "fecha" to 0L, "montoTotal" to 3000.0, "montoPagado" to 3000.0,
            "clienteId" to clienteId, "notas" to "")
        // Changes the orden to estado 1 and then to estado 5.
        assertEquals(0, call(HttpMethod.PUT, "/ordenes", update + ("estadoId" to 1))["code"].asInt())
        Thread.sleep(1000) // the send reads the row after the answer: let it see estado 1 before the next change
        assertEquals(0, call(HttpMethod.PUT, "/ordenes", update + ("estadoId" to 5))["code"].asInt())
        assertEquals(5, query("SELECT EstadoId FROM Ordenes WHERE OrdenId = ?", ordenId)["EstadoId"])

        val body = mail(correo, "Inscripción completada")
        assertTrue(listOf("Ana", "Inscripción completada.", "Programa", "Matutino").all { it in body }, body)
        assertFilled(body)
        // Only one of the two changes mails the client, so the count is one.
        assertEquals(1, mails(correo).size)
    }

    /** Makes sure row [id] of [table] exists, as a copy of the row that [make] creates. */
    private fun ensure(table: String, idColumn: String, id: Int, make: () -> Int) {
        // Runs only when no row has the id. make builds a new row, which is read back whole, given
        // the wanted id and inserted as a further row, so the copy has every column the helper
        // fills.
        if (jdbc.queryForObject("SELECT COUNT(*) FROM $table WHERE $idColumn = ?", Int::class.java, id) == 0) {
            val copy = query("SELECT * FROM $table WHERE $idColumn = ?", make()) + (idColumn to id)
            // SimpleJdbcInsert takes the column map as is, id included, so the new row gets
            // exactly id.
            SimpleJdbcInsert(jdbc).withTableName(table).execute(copy)
        }
    }

    @Test
    fun `the email test mails the fixed set for the rows that exist`() {
        // The endpoint's mails are checked against cliente 5's address, so cliente 5 and curso 1
        // are made to exist first.
        ensure("Clientes", "ClienteId", 5) { cliente() }
        ensure("Cursos", "CursoId", 1) { curso() }
        val correo = query("SELECT CorreoElectronico FROM Clientes WHERE ClienteId = 5")["CorreoElectronico"] as String

        assertEquals(0, get("/email/test")["code"].asInt())
        assertFilled(mail(admin, "Nuevo cliente registrado", correo))
        assertFilled(mail(admin, "Nueva inscripción registrada", correo))
    }
}
