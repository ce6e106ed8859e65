/*
 * Builds and sends HTML notification emails over SMTP for client registrations, course
 * enrollments, order state changes, payment state changes and password-recovery codes. Each public
 * suspend method moves to the IO dispatcher and loads the entities it needs through the injected
 * services and repository. It fills a classpath HTML template by literal placeholder replacement,
 * wraps it in a single-part MIME message and sends it through a new authenticated Session built
 * from the shared, lazily created SMTP properties. A missing entity or an unmatched state or
 * notification type ends a method with no email. Every exception is caught and printed, so callers
 * never learn whether a message went out.
 */
package com.zenbemex.syrax.managers

import com.zenbemex.syrax.models.body.NotificacionOrdenBody
import com.zenbemex.syrax.models.body.NotificacionPagoBody
import com.zenbemex.syrax.repositories.InscripcionesRepository
import com.zenbemex.syrax.services.api.ClienteServiceAPI
import com.zenbemex.syrax.services.api.CursoServiceAPI
import com.zenbemex.syrax.services.api.EstadoServiceAPI
import com.zenbemex.syrax.services.api.MetodoPagoServiceAPI
import com.zenbemex.syrax.services.api.OrdenServiceAPI
import com.zenbemex.syrax.services.api.PagoServiceAPI
import com.zenbemex.syrax.utils.DateUtils
import com.zenbemex.syrax.utils.EstadoDef
import com.zenbemex.syrax.utils.Security
import com.zenbemex.syrax.utils.TipoNotificacionDef
import com.zenbemex.syrax.utils.Utils
import com.zenbemex.syrax.utils.toPrecio
import java.io.BufferedReader
import java.util.Properties
import javax.mail.Authenticator
import javax.mail.Message
import javax.mail.PasswordAuthentication
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.optionals.getOrNull
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.beans.factory.annotation.Value
import org.springframework.core.io.Resource
import org.springframework.core.io.ResourceLoader
import org.springframework.stereotype.Service

/**
 * Spring injects the fields below after construction, so none of them can be read from a
 * constructor or init block; the lazy properties depend on that.
 */
@Service
class EmailService {

    /**
     * Repository lookups, template reads and the SMTP exchange in Transport.send all block, so
     * every sender runs them on the IO pool instead of the calling coroutine's thread.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * With Spring's default placeholder handling, a missing key fails startup, because neither
     * placeholder has a default value.
     */
    @Value("\${syrax.smtp.host}")
    private lateinit var smtpHost: String

    /**
     * Kept as text and passed unchanged into the mail properties.
     */
    @Value("\${syrax.smtp.port}")
    private lateinit var smtpPort: String

    private val properties by lazy {
        Properties().apply {
            // Turns on SMTP authentication, so each Session's Authenticator is asked for the login
            // when Transport.send connects.
            put("mail.smtp.auth", true)
            // Asks the server to upgrade the plain connection on the configured port to TLS before
            // logging in.
            put("mail.smtp.starttls.enable", "true")
            put("mail.smtp.host", smtpHost)
            put("mail.smtp.port", smtpPort)
            // Lists the configured host as trusted for the TLS handshake.
            put("mail.smtp.ssl.trust", smtpHost)
        }
    }

    /**
     * Only loadHtmlContent uses this, to open the template files.
     */
    @Autowired
    lateinit var resourceLoader: ResourceLoader

    /**
     * Each getEntity here returns an Optional; the senders turn it into null with getOrNull, so a
     * missing row ends the send.
     */
    @Autowired
    private lateinit var clienteService: ClienteServiceAPI

    @Autowired
    private lateinit var cursoService: CursoServiceAPI

    @Autowired
    private lateinit var estadoService: EstadoServiceAPI

    @Autowired
    private lateinit var metodoPagoService: MetodoPagoServiceAPI

    @Autowired
    private lateinit var ordenService: OrdenServiceAPI

    @Autowired
    private lateinit var pagoService: PagoServiceAPI

    /**
     * Queried by order id; every sender keeps only the first enrollment returned and sends nothing
     * when the list is empty.
     */
    @Autowired
    private lateinit var inscripcionesRepository: InscripcionesRepository

    /**
     * Tells the administrative inbox about a new enrollment, filling the enrollment template with
     * the client's personal data and the course's descriptive fields. Nothing is sent if either id
     * finds no entity.
     */
    suspend fun sendEmailInscripcionCurso(clienteId: Int, cursoId: Int) {
        withContext(dispatcher) {
            try {
                // A new Session is created on every call. Its Authenticator runs only when
                // Transport.send connects, so the decryptPassword call happens at send time, not
                // here.
                Session.getInstance(
                    properties, object : Authenticator() {
                        override fun getPasswordAuthentication(): PasswordAuthentication {
                            return PasswordAuthentication(
                                "notificaciones@instituto.example",
                                Security.decryptPassword("UK7TgAbaoSx8SC1LCZAiPHHrN2GoKuBN6pQvY2gMUaigTao0URelJJU0XEC2HTnn")
                            )
                        }
                    }
                ).apply {
                    // return@apply leaves only the apply block. A missing client or course
                    // therefore skips building and sending the message while the try still
                    // finishes normally.
                    val cliente = clienteService.getEntity(clienteId).getOrNull() ?: return@apply
                    val curso = cursoService.getEntity(cursoId).getOrNull() ?: return@apply
                    // Any course relation may be null. orEmpty turns a null relation or name into
                    // empty text, so the matching placeholder is blanked instead of the send
                    // failing.
                    val programa = curso.programa?.programa.orEmpty()
                    val producto = curso.producto?.producto.orEmpty()
                    val institucion = curso.institucion?.institucion.orEmpty()
                    val generacion = curso.generacion?.generacion.orEmpty()
                    val turno = curso.turno?.turno.orEmpty()
                    // Each replace swaps every literal occurrence of its token, in the order
                    // written. A token that begins a longer one would also hit the longer one, so
                    // new placeholder names must stay distinct or be replaced longest first.
                    val content = loadHtmlContent("templates/template_inscripcion_curso.html")
                        .replace("\$titulo", TITULO_INSCRIPCION_CURSO)
                        .replace("\$clienteId", cliente.clienteId.toString())
                        .replace("\$nombres", cliente.nombres)
                        .replace("\$apellidoP", cliente.apellidoP)
                        .replace("\$apellidoM", cliente.apellidoM)
                        .replace("\$correoElectronico", cliente.correoElectronico)
                        .replace("\$telefono", cliente.telefono)
                        .replace("\$fechaNacimiento", DateUtils.getDate(cliente.fechaNacimiento))
                        .replace("\$cursoId", curso.cursoId.toString())
                        .replace("\$programa", programa)
                        .replace("\$producto", producto)
                        .replace("\$institucion", institucion)
                        .replace("\$generacion", generacion)
                        .replace("\$turno", turno)
                    // A single HTML part declared as UTF-8, so accented text in the template and
                    // the data is sent as written.
                    val mimeBodyPart = MimeBodyPart().apply {
                        setContent(content, "text/html; charset=utf-8")
                    }
                    val bodyPart = MimeMultipart().apply {
                        addBodyPart(mimeBodyPart)
                    }
                    // MimeMessage(this) binds the message to this apply block's Session.
                    // Transport.send then takes the host, the TLS settings and the Authenticator
                    // from it.
                    val message = MimeMessage(this).apply {
                        setFrom(InternetAddress("notificaciones@instituto.example", "Instituto Ejemplo"))
                        // This admin notice always goes to a fixed mailbox, never to the client.
                        // parse also accepts a comma-separated list.
                        setRecipients(Message.RecipientType.TO, InternetAddress.parse("contacto@instituto.example"))
                        subject = SUBJECT_INSCRIPCION_CURSO
                        setContent(bodyPart)
                    }
                    // Transport.send connects, sends and closes the connection. A refused login or
                    // an unreachable host throws a MessagingException, which the catch below only
                    // prints.
                    Transport.send(message)
                }
            } catch (ex: Exception) {
                // Every failure is swallowed here, so the suspend call returns normally whether or
                // not the email went out.
                ex.printStackTrace()
            }
        }
    }

    /**
     * Sends the administrative inbox the personal data of a newly registered client. Nothing is
     * sent when the id has no entity.
     */
    suspend fun sendEmailNuevoCliente(clienteId: Int) {
        withContext(dispatcher) {
            try {
                Session.getInstance(
                    properties, object : Authenticator() {
                        override fun getPasswordAuthentication(): PasswordAuthentication {
                            return PasswordAuthentication(
                                "notificaciones@instituto.example",
                                Security.decryptPassword("UK7TgAbaoSx8SC1LCZAiPHHrN2GoKuBN6pQvY2gMUaigTao0URelJJU0XEC2HTnn")
                            )
                        }
                    }
                ).apply {
                    // As in the enrollment sender, return@apply skips the message and leaves the
                    // try without an error.
                    val cliente = clienteService.getEntity(clienteId).getOrNull() ?: return@apply
                    // The birth date goes through DateUtils.getDate before insertion; the other
                    // client fields are inserted as stored.
                    val content = loadHtmlContent("templates/template_nuevo_cliente.html")
                        .replace("\$titulo", TITULO_NUEVO_CLIENTE)
                        .replace("\$clienteId", cliente.clienteId.toString())
                        .replace("\$nombres", cliente.nombres)
                        .replace("\$apellidoP", cliente.apellidoP)
                        .replace("\$apellidoM", cliente.apellidoM)
                        .replace("\$correoElectronico", cliente.correoElectronico)
                        .replace("\$telefono", cliente.telefono)
                        .replace("\$fechaNacimiento", DateUtils.getDate(cliente.fechaNacimiento))
                    val mimeBodyPart = MimeBodyPart().apply {
                        setContent(content, "text/html; charset=utf-8")
                    }
                    val bodyPart = MimeMultipart().apply {
                        addBodyPart(mimeBodyPart)
                    }
                    // Same fixed administrative recipient as the enrollment notice.
                    val message = MimeMessage(this).apply {
                        setFrom(InternetAddress("notificaciones@instituto.example", "Instituto Ejemplo"))
                        setRecipients(Message.RecipientType.TO, InternetAddress.parse("contacto@instituto.example"))
                        subject = SUBJECT_NUEVO_CLIENTE
                        setContent(bodyPart)
                    }
                    // Failures here end in the catch below, like every other sender.
                    Transport.send(message)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Tells the owner of an order that the enrollment was paid partially, cancelled or completed.
     * The chain order → client → first enrollment → course → order state must resolve completely.
     * The order state and the requested notification type are checked separately, so a completed
     * order sent with ORDEN_PARCIAL gets the partial title and subject but "Inscripción
     * completada." as its state text.
     */
    suspend fun sendEmailOrden(body: NotificacionOrdenBody) {
        withContext(dispatcher) {
            try {
                val tipoNotificacionId = body.tipoNotificacionId
                val ordenId = body.ordenId
                // return@withContext ends the whole block before any Session is created, and the
                // try still completes normally.
                val orden = ordenService.getEntity(ordenId).getOrNull() ?: return@withContext
                val cliente = clienteService.getEntity(orden.clienteId).getOrNull() ?: return@withContext
                // Only the first enrollment of the order is used, so an order with several
                // enrollments mentions just one course.
                val inscripcion = inscripcionesRepository.findAllByOrdenId(orden.ordenId).firstOrNull() ?: return@withContext
                val curso = cursoService.getEntity(inscripcion.cursoId).getOrNull() ?: return@withContext
                val estadoOrden = estadoService.getEntity(orden.estadoId).getOrNull() ?: return@withContext
                // Turns the order state into the sentence for $estado; any state other than these
                // three ends the send.
                val estado = when (estadoOrden.estadoId) {
                    EstadoDef.PARCIAL -> "Inscripción pagada parcialmente."
                    EstadoDef.CANCELADO -> "Inscripción cancelada."
                    EstadoDef.COMPLETADO -> "Inscripción completada."
                    else -> return@withContext
                }
                // with makes the notification type the receiver, so this in both when blocks below
                // is that id.
                with(tipoNotificacionId) {
                    val titulo = when (this) {
                        TipoNotificacionDef.ORDEN_PARCIAL -> TITULO_ORDEN_PARCIAL
                        TipoNotificacionDef.ORDEN_CANCELADA -> TITULO_ORDEN_CANCELADA
                        TipoNotificacionDef.ORDEN_COMPLETADA -> TITULO_ORDEN_COMPLETADA
                        else -> return@withContext
                    }
                    // The subject is chosen from the same three types as the title, so each type
                    // has a matching title and subject.
                    val subject = when (this) {
                        TipoNotificacionDef.ORDEN_PARCIAL -> SUBJECT_ORDEN_PARCIAL
                        TipoNotificacionDef.ORDEN_CANCELADA -> SUBJECT_ORDEN_CANCELADA
                        TipoNotificacionDef.ORDEN_COMPLETADA -> SUBJECT_ORDEN_COMPLETADA
                        else -> return@withContext
                    }
                    // The Session is only created after every lookup and every choice above has
                    // succeeded.
                    Session.getInstance(
                        properties, object : Authenticator() {
                            override fun getPasswordAuthentication(): PasswordAuthentication {
                                return PasswordAuthentication(
                                    "notificaciones@instituto.example",
                                    Security.decryptPassword("UK7TgAbaoSx8SC1LCZAiPHHrN2GoKuBN6pQvY2gMUaigTao0URelJJU0XEC2HTnn")
                                )
                            }
                        }
                    ).apply {
                        val programa = curso.programa?.programa.orEmpty()
                        val producto = curso.producto?.producto.orEmpty()
                        val institucion = curso.institucion?.institucion.orEmpty()
                        val generacion = curso.generacion?.generacion.orEmpty()
                        val turno = curso.turno?.turno.orEmpty()
                        // The title goes in before $nombres is replaced because the client titles
                        // carry their own $nombres token: "Estimado $nombres, su inscripción…"
                        // with nombres "Ana" ends as "Estimado Ana, su inscripción…". Moving the
                        // $nombres call above the $titulo call would leave the raw token in the
                        // email. The last call turns every ¤ sign in the template into a dollar
                        // sign. Running it last keeps those dollar signs away from any placeholder
                        // replace.
                        val content = loadHtmlContent("templates/template_orden.html")
                            .replace("\$titulo", titulo)
                            .replace("\$nombres", cliente.nombres)
                            .replace("\$programa", programa)
                            .replace("\$producto", producto)
                            .replace("\$institucion", institucion)
                            .replace("\$generacion", generacion)
                            .replace("\$turno",  turno)
                            .replace("\$estado", estado)
                            .replace("\u00a4", "$")
                        val mimeBodyPart = MimeBodyPart().apply {
                            setContent(content, "text/html; charset=utf-8")
                        }
                        val bodyPart = MimeMultipart().apply {
                            addBodyPart(mimeBodyPart)
                        }
                        val message = MimeMessage(this).apply {
                            setFrom(InternetAddress("notificaciones@instituto.example", "Instituto Ejemplo"))
                            // Goes to the client's stored address. A malformed address makes parse
                            // throw an AddressException, which the catch prints, and nothing is
                            // sent.
                            setRecipients(
                                Message.RecipientType.TO,
                                InternetAddress.parse(cliente.correoElectronico)
                            )

                            // Inside this apply, a bare subject would mean the message's own
                            // property, so this.subject names the property and the plain subject
                            // is the local chosen above.
                            this.subject = subject
                            setContent(bodyPart)
                        }
                        Transport.send(message)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Tells the administrative inbox that a payment is waiting for validation, with client,
     * course, order and payment details. Lookups run payment → order → client, then the first
     * enrollment of the payment's order → course, then payment method and payment state. Only the
     * PAGO_REVISION type yields a title and subject; any other type ends without email, even after
     * every lookup has succeeded.
     */
    suspend fun sendEmailPagoAdmin(body: NotificacionPagoBody) {
        withContext(dispatcher) {
            try {
                val tipoNotificacionId = body.tipoNotificacionId
                val pagoId = body.pagoId
                val pago = pagoService.getEntity(pagoId).getOrNull() ?: return@withContext
                val orden = ordenService.getEntity(pago.ordenId).getOrNull() ?: return@withContext
                val cliente = clienteService.getEntity(orden.clienteId).getOrNull() ?: return@withContext
                // Queried with the payment's order id; only the first enrollment found is
                // reported.
                val inscripcion = inscripcionesRepository.findAllByOrdenId(pago.ordenId).firstOrNull() ?: return@withContext
                val curso = cursoService.getEntity(inscripcion.cursoId).getOrNull() ?: return@withContext
                val metodoPago = metodoPagoService.getEntity(pago.metodoPagoId).getOrNull() ?: return@withContext
                val estado = estadoService.getEntity(pago.estadoId).getOrNull() ?: return@withContext
                // The payment state becomes the label for $estado; a state outside these four ends
                // the send.
                val label = when (estado.estadoId) {
                    EstadoDef.PENDIENTE -> "Pendiente de pago"
                    EstadoDef.REVISION -> "Pago en revisión"
                    EstadoDef.CANCELADO -> "Pago rechazado"
                    EstadoDef.COMPLETADO -> "Pago verificado"
                    else -> return@withContext
                }
                // Of the payment types, only PAGO_REVISION reaches this admin notice; the other
                // types are handled only by sendEmailPagoCliente.
                with(tipoNotificacionId) {
                    val titulo = when (this) {
                        TipoNotificacionDef.PAGO_REVISION -> TITULO_PAGO_REVISION_ADMIN
                        else -> return@withContext
                    }
                    val subject = when (this) {
                        TipoNotificacionDef.PAGO_REVISION -> SUBJECT_PAGO_REVISION_ADMIN
                        else -> return@withContext
                    }
                    Session.getInstance(
                        properties, object : Authenticator() {
                            override fun getPasswordAuthentication(): PasswordAuthentication {
                                return PasswordAuthentication(
                                    "notificaciones@instituto.example",
                                    Security.decryptPassword("UK7TgAbaoSx8SC1LCZAiPHHrN2GoKuBN6pQvY2gMUaigTao0URelJJU0XEC2HTnn")
                                )
                            }
                        }
                    ).apply {
                        val programa = curso.programa?.programa.orEmpty()
                        val producto = curso.producto?.producto.orEmpty()
                        val institucion = curso.institucion?.institucion.orEmpty()
                        val generacion = curso.generacion?.generacion.orEmpty()
                        val turno = curso.turno?.turno.orEmpty()
                        // The admin title has no $nombres token, so here the order of $titulo and
                        // $nombres has no effect. The amount is formatted with toPrecio and the
                        // payment date with DateUtils.getDate; referencia and comprobante go in as
                        // stored text. The final ¤ replacement runs last, as in the order email.
                        val content = loadHtmlContent("templates/template_pago_admin.html")
                            .replace("\$titulo", titulo)
                            .replace("\$clienteId", cliente.clienteId.toString())
                            .replace("\$nombres", cliente.nombres)
                            .replace("\$apellidoP", cliente.apellidoP)
                            .replace("\$apellidoM", cliente.apellidoM)
                            .replace("\$correoElectronico", cliente.correoElectronico)
                            .replace("\$telefono", cliente.telefono)
                            .replace("\$fechaNacimiento", DateUtils.getDate(cliente.fechaNacimiento))
                            .replace("\$cursoId", curso.cursoId.toString())
                            .replace("\$programa", programa)
                            .replace("\$producto", producto)
                            .replace("\$institucion", institucion)
                            .replace("\$generacion",  generacion)
                            .replace("\$turno", turno)
                            .replace("\$ordenId", pago.ordenId.toString())
                            .replace("\$pagoId", pago.pagoId.toString())
                            .replace("\$monto", pago.pago.toPrecio())
                            .replace("\$fechaPago", DateUtils.getDate(pago.fechaPago))
                            .replace("\$referencia", pago.referencia)
                            .replace("\$comprobante", pago.comprobante)
                            .replace("\$metodoPago", metodoPago.metodoPago)
                            .replace("\$estado", label)
                            .replace("\u00a4", "$")
                        val mimeBodyPart = MimeBodyPart().apply {
                            setContent(content, "text/html; charset=utf-8")
                        }
                        val bodyPart = MimeMultipart().apply {
                            addBodyPart(mimeBodyPart)
                        }
                        val message = MimeMessage(this).apply {
                            setFrom(InternetAddress("notificaciones@instituto.example", "Instituto Ejemplo"))
                            // A fixed administrative mailbox, as in the other admin notices.
                            setRecipients(
                                Message.RecipientType.TO,
                                InternetAddress.parse("contacto@instituto.example")
                            )

                            // this.subject sets the message property, while the right side is the
                            // local subject chosen from the notification type.
                            this.subject = subject
                            setContent(bodyPart)
                        }
                        Transport.send(message)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Tells the paying client the state of one payment, using the same lookup chain as the admin
     * notice but sending to the client's own address. Four notification types map to titles and
     * subjects. The type and the payment state are checked independently: a payment in review sent
     * with PAGO_RECHAZADO gets the rejection title and subject but "Pago en revisión" as its
     * label.
     */
    suspend fun sendEmailPagoCliente(body: NotificacionPagoBody) {
        withContext(dispatcher) {
            try {
                val tipoNotificacionId = body.tipoNotificacionId
                val pagoId = body.pagoId
                val pago = pagoService.getEntity(pagoId).getOrNull() ?: return@withContext
                val orden = ordenService.getEntity(pago.ordenId).getOrNull() ?: return@withContext
                val cliente = clienteService.getEntity(orden.clienteId).getOrNull() ?: return@withContext
                val inscripcion = inscripcionesRepository.findAllByOrdenId(pago.ordenId).firstOrNull() ?: return@withContext
                val curso = cursoService.getEntity(inscripcion.cursoId).getOrNull() ?: return@withContext
                // A payment state missing from the state service ends the send before the label is
                // chosen.
                val estado = estadoService.getEntity(pago.estadoId).getOrNull() ?: return@withContext
                val label = when (estado.estadoId) {
                    EstadoDef.PENDIENTE -> "Pendiente de pago"
                    EstadoDef.REVISION -> "Pago en revisión"
                    EstadoDef.CANCELADO -> "Pago rechazado"
                    EstadoDef.COMPLETADO -> "Pago verificado"
                    else -> return@withContext
                }
                // this is the notification type in both when blocks; an unknown type ends the
                // block before any Session is created.
                with(tipoNotificacionId) {
                    val titulo = when (this) {
                        TipoNotificacionDef.PAGO_PENDIENTE -> TITULO_PAGO_PENDIENTE_CLIENTE
                        TipoNotificacionDef.PAGO_REVISION -> TITULO_PAGO_REVISION_CLIENTE
                        TipoNotificacionDef.PAGO_RECHAZADO -> TITULO_PAGO_RECHAZADO_CLIENTE
                        TipoNotificacionDef.PAGO_COMPLETADO -> TITULO_PAGO_COMPLETADO_CLIENTE
                        else -> return@withContext
                    }
                    val subject = when (this) {
                        TipoNotificacionDef.PAGO_PENDIENTE -> SUBJECT_PAGO_PENDIENTE_CLIENTE
                        TipoNotificacionDef.PAGO_REVISION -> SUBJECT_PAGO_REVISION_CLIENTE
                        TipoNotificacionDef.PAGO_RECHAZADO -> SUBJECT_PAGO_RECHAZADO_CLIENTE
                        TipoNotificacionDef.PAGO_COMPLETADO -> SUBJECT_PAGO_COMPLETADO_CLIENTE
                        else -> return@withContext
                    }
                    Session.getInstance(
                        properties, object : Authenticator() {
                            override fun getPasswordAuthentication(): PasswordAuthentication {
                                return PasswordAuthentication(
                                    "notificaciones@instituto.example",
                                    Security.decryptPassword("UK7TgAbaoSx8SC1LCZAiPHHrN2GoKuBN6pQvY2gMUaigTao0URelJJU0XEC2HTnn")
                                )
                            }
                        }
                    ).apply {
                        val programa = curso.programa?.programa.orEmpty()
                        val producto = curso.producto?.producto.orEmpty()
                        val institucion = curso.institucion?.institucion.orEmpty()
                        val generacion = curso.generacion?.generacion.orEmpty()
                        val turno = curso.turno?.turno.orEmpty()
                        // As in the order email, $titulo must be replaced before $nombres: with
                        // PAGO_COMPLETADO and nombres "Ana", the text becomes "Estimado Ana, su
                        // comprobante de pago ha sido validado correctamente." The ¤ replacement
                        // stays last.
                        val content = loadHtmlContent("templates/template_pago_cliente.html")
                            .replace("\$titulo", titulo)
                            .replace("\$nombres", cliente.nombres)
                            .replace("\$monto", pago.pago.toPrecio())
                            .replace("\$fechaPago", DateUtils.getDate(pago.fechaPago))
                            .replace("\$referencia", pago.referencia)
                            .replace("\$estado", label)
                            .replace("\$programa", programa)
                            .replace("\$producto", producto)
                            .replace("\$institucion", institucion)
                            .replace("\$generacion",  generacion)
                            .replace("\$turno", turno)
                            .replace("\u00a4", "$")
                        val mimeBodyPart = MimeBodyPart().apply {
                            setContent(content, "text/html; charset=utf-8")
                        }
                        val bodyPart = MimeMultipart().apply {
                            addBodyPart(mimeBodyPart)
                        }
                        val message = MimeMessage(this).apply {
                            setFrom(InternetAddress("notificaciones@instituto.example", "Instituto Ejemplo"))
                            // The client's stored address; a malformed value throws in parse and
                            // the catch prints it.
                            setRecipients(
                                Message.RecipientType.TO,
                                InternetAddress.parse(cliente.correoElectronico)
                            )

                            // Assigns the locally chosen subject to the message's own subject
                            // property.
                            this.subject = subject
                            setContent(bodyPart)
                        }
                        Transport.send(message)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Sends a password-recovery code to the given address, with a blind copy to a fixed support
     * mailbox. Unlike the other senders, the SMTP password comes from the caller instead of being
     * decrypted from a stored value. The body is built by Utils.getEmailText from randomCode
     * rather than from a template file.
     */
    suspend fun sendEmailWithMail(correoElectronico: String, randomCode: Int, password: String) {
        withContext(dispatcher) {
            try {
                Session.getInstance(
                    properties,
                    object : Authenticator() {
                        // The caller's password is captured and only used when Transport.send logs
                        // in. If the server rejects it, an AuthenticationFailedException is thrown
                        // and the catch below prints it.
                        override fun getPasswordAuthentication(): PasswordAuthentication {
                            return PasswordAuthentication(
                                "notificaciones@instituto.example",
                                password
                            )
                        }
                    }
                ).apply {
                    val mimeBodyPart = MimeBodyPart().apply {
                        setContent(Utils.getEmailText(randomCode), "text/html; charset=utf-8")
                    }
                    val bodyPart = MimeMultipart().apply {
                        addBodyPart(mimeBodyPart)
                    }
                    val message = MimeMessage(this).apply {
                        setFrom(InternetAddress("notificaciones@instituto.example", "Instituto Ejemplo"))
                        setRecipients(
                            Message.RecipientType.TO,
                            InternetAddress.parse(correoElectronico)
                        )
                        // This call sets a different recipient type, so the TO list above is kept.
                        // JavaMail leaves the Bcc header out of the transmitted message, so the
                        // recipient does not see the copy.
                        setRecipients(
                            Message.RecipientType.BCC,
                            InternetAddress.parse("soporte@desarrollo.example")
                        )
                        subject = "Código para recuperación de contraseña en Instituto Ejemplo"
                        setContent(bodyPart)
                    }
                    // The code mail is sent or fails here; either way the caller gets a normal
                    // return.
                    Transport.send(message)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Reads a whole template as UTF-8 text on every call, with no caching, so each email reads its
     * file again. use closes the reader even when readText throws.
     */
    private fun loadHtmlContent(fileName: String): String {
        return try {
            // The classpath: prefix makes the loader search the classpath whatever its default
            // location. The name is relative to the classpath root, for example
            // templates/template_orden.html.
            val resource: Resource = resourceLoader.getResource("classpath:$fileName")
            resource.inputStream.bufferedReader(Charsets.UTF_8).use(BufferedReader::readText)
        } catch (ex: Exception) {
            // The sender's catch then sends nothing, rather than an empty email.
            throw IllegalStateException("Template $fileName can't be read", ex)
        }
    }

    /**
     * Titles fill the $titulo placeholder and subjects become the message subject line. The
     * client-facing titles contain a literal $nombres, written with \$ so Kotlin does not read it
     * as a template, which the later $nombres replace fills. Admin titles contain no placeholder.
     */
    companion object {

        private const val TITULO_NUEVO_CLIENTE = "Se ha registrado un nuevo cliente, se muestran los datos a continuación."
        private const val SUBJECT_NUEVO_CLIENTE = "[Notificación] Nuevo cliente registrado."

        private const val TITULO_INSCRIPCION_CURSO = "Se ha realizado una nueva inscripción a un curso, se muestran los datos a continuación."
        private const val SUBJECT_INSCRIPCION_CURSO = "[Notificación] Nueva inscripción registrada."

        private const val TITULO_PAGO_REVISION_ADMIN = "Se ha recibido un nuevo pago pendiente de validar, se muestran los datos a continuación."
        private const val SUBJECT_PAGO_REVISION_ADMIN = "[Notificación] Nuevo pago recibido."

        private const val TITULO_PAGO_PENDIENTE_CLIENTE = "Estimado \$nombres, se encuentra pendiente de enviar su comprobante de pago, en caso de no realizarlo antes de la fecha límite, su inscripción podría ser cancelada."
        private const val SUBJECT_PAGO_PENDIENTE_CLIENTE = "[Notificación] Pendiente de enviar su comprobante de pago."

        private const val TITULO_PAGO_REVISION_CLIENTE = "Estimado \$nombres, su comprobante de pago ha sido recibido correctamente, en máximo 24 horas, recibirá una notificación y un correo electrónico con el resultado de la validación."
        private const val SUBJECT_PAGO_REVISION_CLIENTE = "[Notificación] Comprobante de pago recibido."

        private const val TITULO_PAGO_RECHAZADO_CLIENTE = "Estimado \$nombres, su comprobante de pago ha sido rechazado, favor de contactar con la administración para más información."
        private const val SUBJECT_PAGO_RECHAZADO_CLIENTE = "[Notificación] Comprobante de pago rechazado."

        private const val TITULO_PAGO_COMPLETADO_CLIENTE = "Estimado \$nombres, su comprobante de pago ha sido validado correctamente."
        private const val SUBJECT_PAGO_COMPLETADO_CLIENTE = "[Notificación] Comprobante de pago validado."

        private const val TITULO_ORDEN_PARCIAL = "Estimado \$nombres, su inscripción ha sido pagada parcialmente, le informamos que a partir de este momento puede acceder a su curso."
        private const val SUBJECT_ORDEN_PARCIAL = "[Notificación] Inscripción pagada parcialmente."

        private const val TITULO_ORDEN_CANCELADA = "Estimado \$nombres, su inscripción ha sido cancelada, comunicate con administración para más información."
        private const val SUBJECT_ORDEN_CANCELADA = "[Notificación] Inscripción cancelada."

        private const val TITULO_ORDEN_COMPLETADA = "Estimado \$nombres, su inscripción ha sido completada, desde este momento tiene acceso completo a su curso."
        private const val SUBJECT_ORDEN_COMPLETADA = "[Notificación] Inscripción completada."
    }
}
