/*
 * Sends email notifications in the background. Each public method launches a coroutine on the IO
 * dispatcher and returns at once, so callers never wait for or see the outcome of sending. Order
 * and payment methods first load the entity through its service, map its state to a notification
 * type, and send nothing for unmapped states. The other methods pass their arguments straight to
 * EmailService.
 */
package com.zenbemex.syrax.repositories

import com.zenbemex.syrax.managers.EmailService
import com.zenbemex.syrax.models.body.NotificacionOrdenBody
import com.zenbemex.syrax.models.body.NotificacionPagoBody
import com.zenbemex.syrax.models.entity.Orden
import com.zenbemex.syrax.models.entity.Pago
import com.zenbemex.syrax.services.api.OrdenServiceAPI
import com.zenbemex.syrax.services.api.PagoServiceAPI
import com.zenbemex.syrax.utils.EstadoDef
import com.zenbemex.syrax.utils.TipoNotificacionDef
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Repository

@Repository
class EmailRepository {
    /**
     * Each call builds a new CoroutineScope on this dispatcher and keeps no reference to it, so
     * launched work can't be cancelled or awaited from here.
     */
    private val dispatcher = Dispatchers.IO

    /**
     * Injected by Spring after construction; as lateinit, reading it before injection throws.
     */
    @Autowired
    private lateinit var service: EmailService

    @Autowired
    private lateinit var ordenService: OrdenServiceAPI

    @Autowired
    private lateinit var pagoService: PagoServiceAPI


    /**
     * Sends each client, admin and order notification type with fixed ids, one after another in a
     * single coroutine, so a send that throws stops the ones after it.
     */
    fun emailTest() {
        CoroutineScope(dispatcher).launch {
            service.sendEmailNuevoCliente(5)
            service.sendEmailInscripcionCurso(5, 1)

            service.sendEmailPagoCliente(NotificacionPagoBody(TipoNotificacionDef.PAGO_PENDIENTE, 33))
            service.sendEmailPagoCliente(NotificacionPagoBody(TipoNotificacionDef.PAGO_REVISION, 33))
            service.sendEmailPagoCliente(NotificacionPagoBody(TipoNotificacionDef.PAGO_RECHAZADO, 33))
            service.sendEmailPagoCliente(NotificacionPagoBody(TipoNotificacionDef.PAGO_COMPLETADO, 33))

            service.sendEmailPagoAdmin(NotificacionPagoBody(TipoNotificacionDef.PAGO_REVISION, 33))

            service.sendEmailOrden(NotificacionOrdenBody(TipoNotificacionDef.ORDEN_PARCIAL, 39))
            service.sendEmailOrden(NotificacionOrdenBody(TipoNotificacionDef.ORDEN_CANCELADA, 39))
            service.sendEmailOrden(NotificacionOrdenBody(TipoNotificacionDef.ORDEN_COMPLETADA, 39))
        }
    }

    fun sendNotificationsInscripcionCurso(clienteId: Int, cursoId: Int) {
        CoroutineScope(dispatcher).launch {
            service.sendEmailInscripcionCurso(clienteId, cursoId)
        }
    }

    fun sendNotificationsNuevoCliente(clienteId: Int) {
        CoroutineScope(dispatcher).launch {
            service.sendEmailNuevoCliente(clienteId)
        }
    }

    fun sendNotificationsOrden(ordenId: Int) {
        CoroutineScope(dispatcher).launch {
            val orden: Orden = ordenService.getEntity(ordenId).get()
            // For example, an order whose estadoId is PARCIAL yields ORDEN_PARCIAL. Any state
            // other than the three listed leaves the coroutine without sending.
            val tipoNotificacionId = when (orden.estadoId) {
                EstadoDef.PARCIAL -> TipoNotificacionDef.ORDEN_PARCIAL
                EstadoDef.CANCELADO -> TipoNotificacionDef.ORDEN_CANCELADA
                EstadoDef.COMPLETADO -> TipoNotificacionDef.ORDEN_COMPLETADA
                else -> return@launch
            }
            val body = NotificacionOrdenBody(tipoNotificacionId, ordenId)

            service.sendEmailOrden(body)
        }
    }

    fun sendNotificationsPago(pagoId: Int) {
        CoroutineScope(dispatcher).launch {
            // A missing payment ends the coroutine quietly instead of throwing.
            val pago: Pago = pagoService.getEntity(pagoId).getOrNull() ?: return@launch
            val tipoNotificacionId = when (pago.estadoId) {
                EstadoDef.PENDIENTE -> TipoNotificacionDef.PAGO_PENDIENTE
                EstadoDef.REVISION -> TipoNotificacionDef.PAGO_REVISION
                // A cancelled payment is reported as rejected.
                EstadoDef.CANCELADO -> TipoNotificacionDef.PAGO_RECHAZADO
                EstadoDef.COMPLETADO -> TipoNotificacionDef.PAGO_COMPLETADO
                else -> return@launch
            }
            val body = NotificacionPagoBody(tipoNotificacionId, pagoId)

            // The admin email goes first, with the same body as the client's; if it throws, the
            // client email is not sent.
            service.sendEmailPagoAdmin(body)
            service.sendEmailPagoCliente(body)
        }
    }

    fun sendEmailWithMail(correoElectronico: String, randomCode: Int, password: String) {
        CoroutineScope(dispatcher).launch {
            service.sendEmailWithMail(correoElectronico, randomCode, password)
        }
    }
}
