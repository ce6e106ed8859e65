/*
 * Turns order and payment state changes into push notifications plus one stored notification
 * record for the client who owns the order. The two public methods return at once and do their
 * work in a coroutine on the IO dispatcher. Each maps the entity's state to a notification type
 * and hands a body to a private builder. The builder loads the entities again, picks the title,
 * text and in-app route, and sends one FCM request per registered device of the client. It then
 * inserts the record whatever the sends returned.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.models.body.NotificacionOrdenBody
import com.zenbemex.syrax.models.body.NotificacionPagoBody
import com.zenbemex.syrax.models.entity.Dispositivo
import com.zenbemex.syrax.models.entity.Notificacion
import com.zenbemex.syrax.models.response.BoolResponse
import com.zenbemex.syrax.models.response.ErrorResponse
import com.zenbemex.syrax.retrofit.models.Response
import com.zenbemex.syrax.retrofit.requests.FirebaseNotificationRequest
import com.zenbemex.syrax.services.api.ClienteServiceAPI
import com.zenbemex.syrax.services.api.DispositivoServiceAPI
import com.zenbemex.syrax.services.api.NotificacionServiceAPI
import com.zenbemex.syrax.services.api.OrdenServiceAPI
import com.zenbemex.syrax.services.api.PagoServiceAPI
import com.zenbemex.syrax.utils.EstadoDef
import com.zenbemex.syrax.utils.LogUtils
import com.zenbemex.syrax.utils.TipoNotificacionDef
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.beans.factory.annotation.Value
import org.springframework.stereotype.Repository

@Repository
class NotificationRepository {
    /**
     * Shared by the fire-and-forget scopes and the withContext blocks, so the blocking service
     * lookups and HTTP sends never run on the caller's thread.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    @Autowired
    private lateinit var clienteService: ClienteServiceAPI

    @Autowired
    private lateinit var dispositivoService: DispositivoServiceAPI

    @Autowired
    private lateinit var notificacionService: NotificacionServiceAPI

    @Autowired
    private lateinit var ordenService: OrdenServiceAPI

    @Autowired
    private lateinit var pagoService: PagoServiceAPI

    @Autowired
    private lateinit var dispositivosClienteRepository: DispositivosClienteRepository

    /**
     * Endpoint handed to every FirebaseNotificationRequest, injected from the syrax.fcm.url
     * property; being lateinit, reading it before Spring injects it throws
     * UninitializedPropertyAccessException.
     */
    @Value("\${syrax.fcm.url}")
    private lateinit var fcmUrl: String


    /**
     * Returns before anything is sent: the coroutine belongs to a new scope tied to no lifecycle,
     * so the caller cannot await or cancel it, and its exceptions never reach the caller. Example:
     * an order in state COMPLETADO produces an ORDEN_COMPLETADA notification.
     */
    fun sendNotificationsOrden(ordenId: Int)
    {
        CoroutineScope(dispatcher).launch {
            val orden = ordenService.getEntity(ordenId).get()
            // Order state -> notification type; other states send nothing
            var tipoNotificacionId: Int = when(orden.estadoId)
            {
                EstadoDef.PARCIAL -> TipoNotificacionDef.ORDEN_PARCIAL
                EstadoDef.CANCELADO -> TipoNotificacionDef.ORDEN_CANCELADA
                EstadoDef.COMPLETADO -> TipoNotificacionDef.ORDEN_COMPLETADA
                else -> {
                    // Leaves only the coroutine, so an order in any other state ends the work with
                    // no push and no stored record.
                    return@launch
                }
            }
            // The order is fetched again inside notificacionOrden, so the type comes from the
            // state read here, while the client and recipients come from the later read.
            notificacionOrden(NotificacionOrdenBody(tipoNotificacionId,ordenId))
        }
    }

    fun sendNotificationsPago(pagoId: Int)
    {
        CoroutineScope(dispatcher).launch {
            // A payment id with no entity ends the coroutine quietly instead of throwing.
            val pago = pagoService.getEntity(pagoId).getOrNull() ?: return@launch

            // Payment state -> notification type; other states send nothing
            var tipoNotificacionId: Int = when(pago.estadoId)
            {
                EstadoDef.PENDIENTE -> TipoNotificacionDef.PAGO_PENDIENTE
                EstadoDef.REVISION -> TipoNotificacionDef.PAGO_REVISION
                EstadoDef.CANCELADO -> TipoNotificacionDef.PAGO_RECHAZADO
                EstadoDef.COMPLETADO -> TipoNotificacionDef.PAGO_COMPLETADO
                else -> {
                    return@launch
                }
            }

            notificacionPago(NotificacionPagoBody(tipoNotificacionId,pagoId))
        }
    }


    /**
     * Resolves the recipient through the chain payment, then its order, then the order's client. A
     * missing link at any step returns with nothing sent and nothing stored.
     */
    private suspend fun notificacionPago(body: NotificacionPagoBody)
    {
        withContext(dispatcher) {
            val pago = pagoService.getEntity(body.pagoId).getOrNull() ?: return@withContext
            val orden = ordenService.getEntity(pago.ordenId).getOrNull() ?: return@withContext

            val tipoNotificacionId = body.tipoNotificacionId
            val clienteId = orden.clienteId
            val pagoId = body.pagoId
            val cliente = clienteService.getEntity(clienteId).getOrNull() ?: return@withContext
            // If the client has no linked devices, the loop below sends nothing, but the record is
            // still inserted.
            val dispositivosCliente = dispositivosClienteRepository.findAllByClienteId(cliente.clienteId)
            var titulo: String
            var contenido: String
            var destino: String
            // The else branch returning is what lets the compiler treat titulo, contenido and
            // destino as definitely assigned after the when; the handled types match the ones
            // sendNotificationsPago produces.
            when (body.tipoNotificacionId) {
                TipoNotificacionDef.PAGO_PENDIENTE -> {
                    titulo = "Pendiente de enviar su comprobante de pago."
                    contenido = "Estimado ${cliente.nombres}, se encuentra pendiente de enviar su comprobante de pago, en caso de no realizarlo antes de la fecha límite, su inscripción podría ser cancelada."
                    // The route is built from the id, e.g. pagoId 42 gives "/pago/42".
                    destino= "/pago/${pagoId}"
                }
                TipoNotificacionDef.PAGO_REVISION -> {
                    titulo = "Comprobante de pago recibido."
                    contenido = "Estimado ${cliente.nombres}, su comprobante de pago ha sido recibido correctamente, en máximo 24 horas, recibirá una notificación y un correo electrónico con el resultado de la validación."
                    destino= "/pago/${pagoId}"
                }
                TipoNotificacionDef.PAGO_RECHAZADO -> {
                    titulo = "Comprobante de pago rechazado."
                    contenido = "Estimado ${cliente.nombres}, su comprobante de pago ha sido rechazado, favor de contactar con la administración para más información."
                    destino= "/pago/${pagoId}"
                }
                TipoNotificacionDef.PAGO_COMPLETADO -> {
                    titulo = "Comprobante de pago validado."
                    contenido = "Estimado ${cliente.nombres}, su comprobante de pago ha sido validado correctamente."
                    destino= "/pago/${pagoId}"
                }
                else -> return@withContext
            }
            // Sends run one after another, each awaited before the next. A link whose device
            // entity is missing is skipped, and the send result is ignored, so one failed push
            // stops neither the other devices nor the insert.
            for(dispositivoCliente in dispositivosCliente)
            {
                val dispositivo: Dispositivo = dispositivoService.getEntity(dispositivoCliente.dispositivoId).getOrNull() ?: continue
                val tokenFirebase = dispositivo.tokenFirebase

                sendFirebaseNotificationPago(tokenFirebase,titulo,contenido,destino,clienteId,tipoNotificacionId,pagoId)
            }
            // Stored once per event, not once per device.
            insertNotification(titulo,contenido,destino,clienteId,tipoNotificacionId)
        }
    }

    /**
     * Same flow as notificacionPago, except the order is loaded directly from the body's ordenId
     * and the routes point to "/orden/{id}".
     */
    private suspend fun notificacionOrden(body: NotificacionOrdenBody)
    {
        withContext(dispatcher){
            val orden = ordenService.getEntity(body.ordenId).getOrNull() ?: return@withContext
            val clienteId = orden.clienteId
            val tipoNotificacionId = body.tipoNotificacionId
            val ordenId = body.ordenId
            val cliente = clienteService.getEntity(clienteId).getOrNull() ?: return@withContext
            // An empty device list still reaches insertNotification below.
            val dispositivosCliente = dispositivosClienteRepository.findAllByClienteId(cliente.clienteId)
            var titulo: String
            var contenido: String
            var destino: String
            // As in notificacionPago, the else return keeps the three strings definitely assigned.
            when (body.tipoNotificacionId) {
                TipoNotificacionDef.ORDEN_PARCIAL -> {
                    titulo = "Inscripción pagada parcialmente."
                    contenido = "Estimado ${cliente.nombres}, su inscripción ha sido pagada parcialmente, le informamos que a partir de este momento puede acceder a su curso."
                    destino= "/orden/${ordenId}"
                }
                TipoNotificacionDef.ORDEN_CANCELADA -> {
                    titulo = "Inscripción cancelada."
                    contenido = "Estimado ${cliente.nombres}, su inscripción ha sido cancelada, comunicate con administración para más información."
                    destino= "/orden/${ordenId}"
                }
                TipoNotificacionDef.ORDEN_COMPLETADA -> {
                    titulo = "Inscripción completada."
                    contenido = "Estimado ${cliente.nombres}, su inscripción ha sido completada, desde este momento tiene acceso completo a su curso."
                    destino= "/orden/${ordenId}"
                }
                else -> return@withContext
            }
            for(dispositivoCliente in dispositivosCliente)
            {
                val dispositivo: Dispositivo = dispositivoService.getEntity(dispositivoCliente.dispositivoId).getOrNull() ?: continue
                val tokenFirebase = dispositivo.tokenFirebase

                sendFirebaseNotificationOrden(tokenFirebase,titulo,contenido,destino,clienteId,tipoNotificacionId,ordenId)
            }
            insertNotification(titulo,contenido,destino,clienteId,tipoNotificacionId)
        }
    }

    /**
     * Builds the persisted form of a notification: fecha is epoch milliseconds at insert time,
     * leido false so it starts unread, and activo true.
     */
    private suspend fun insertNotification(titulo: String,
                                           contenido: String,
                                           destino: String,
                                           clienteId: Int,
                                           tipoNotificacionId: Int) {
        val notificacion = Notificacion(
            titulo = titulo,
            contenido = contenido,
            destino = destino,
            fecha = System.currentTimeMillis(),
            clienteId = clienteId,
            tipoNotificacionId = tipoNotificacionId,
            leido = false,
            activo = true)
        // The insert's result is not checked, so callers cannot tell whether the record was saved.
        notificacionService.insert(notificacion)
    }

    /**
     * Packs the payload as a map. The client id goes out under the key "usuarioId", and the last
     * key "pagoId" is the only difference from the order variant.
     */
    private suspend fun sendFirebaseNotificationPago(token: String,titulo: String,contenido: String,destino: String,clienteId: Int,tipoNotificacionId: Int,pagoId: Int): Response?
    {
        val params: HashMap<String, Any> = HashMap<String, Any>().apply {
            this["token"] = token
            this["titulo"] = titulo
            this["contenido"] = contenido
            this["destino"] = destino
            this["usuarioId"] = clienteId
            this["tipoNotificacionId"] = tipoNotificacionId
            this["pagoId"] = pagoId
        }

        return sendFirebaseNotification(params)
    }

    /**
     * Same payload as sendFirebaseNotificationPago, ending with "ordenId" instead.
     */
    private suspend fun sendFirebaseNotificationOrden(token: String,titulo: String,contenido: String,destino: String,clienteId: Int,tipoNotificacionId: Int,ordenId: Int): Response?
    {
        val params: HashMap<String, Any> = HashMap<String, Any>().apply {
            this["token"] = token
            this["titulo"] = titulo
            this["contenido"] = contenido
            this["destino"] = destino
            this["usuarioId"] = clienteId
            this["tipoNotificacionId"] = tipoNotificacionId
            this["ordenId"] = ordenId
        }

        return sendFirebaseNotification(params)
    }

    /**
     * Sends one FCM request with the authorization header and folds the result into three cases: a
     * BoolResponse is returned as is, an ErrorResponse is logged and returned, and any other
     * result becomes null. Callers in this class discard the return value.
     */
    private suspend fun sendFirebaseNotification(params: HashMap<String, Any>): Response?
    {
        val requestHeaders: HashMap<String, String> = HashMap<String, String>().apply {
            this["Authorization"] = "key=<FIREBASE_SERVER_KEY>"
        }

        // The request result is bound in the when subject, so each branch uses it with its
        // smart-cast type.
        return when(val response = FirebaseNotificationRequest(requestHeaders, fcmUrl).execute(params)) {
            is BoolResponse -> {
                response
            }
            is ErrorResponse -> {
                // The only failure that leaves a trace; a result that is neither type goes
                // unlogged.
                LogUtils.print("getFirebaseNotification::ErrorResponse", response.error)
                response
            }
            else -> {
                null
            }
        }
    }
}
