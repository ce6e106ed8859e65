/*
 * Serves REST endpoints under /api/requests/pagos that list, read, create, replace, update and
 * delete Pago records. Every handler first logs the request headers through HandleHelper. It then
 * calls PagoServiceAPI, or PagosRepository for the per-order listing, and turns the outcome into a
 * ResponseEntity<Result> with handleResult or a ready-made HandleHelper response. Any exception
 * from any step is caught and answered with HandleHelper.handleErrorConnection instead of
 * propagating. The full update also fires notifications through EmailRepository and
 * NotificationRepository. The image update may replace the given receipt URL with one produced by
 * MainRepository and AwsRepository.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.Pago
import com.zenbemex.syrax.models.entity.update.UpdatePago
import com.zenbemex.syrax.models.entity.update.UpdatePagoImage
import com.zenbemex.syrax.repositories.AwsRepository
import com.zenbemex.syrax.repositories.EmailRepository
import com.zenbemex.syrax.repositories.MainRepository
import com.zenbemex.syrax.repositories.NotificationRepository
import com.zenbemex.syrax.repositories.PagosRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.PagoServiceAPI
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
@RequestMapping("/api/requests/pagos")
@CrossOrigin("*")
class PagoController {

    /**
     * All collaborators are lateinit fields filled by Spring after construction, so touching any
     * of them from a constructor or init block would throw UninitializedPropertyAccessException.
     */
    @Autowired
    private lateinit var service: PagoServiceAPI

    @Autowired
    private lateinit var repository: PagosRepository

    @Autowired
    private lateinit var awsRepository: AwsRepository

    @Autowired
    private lateinit var emailRepository: EmailRepository

    @Autowired
    private lateinit var mainRepository: MainRepository

    @Autowired
    private lateinit var notificationRepository: NotificationRepository

    /**
     * Returns whatever service.getItems yields, with no filtering or paging at this layer.
     */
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
     * Shares its Kotlin name with the list handler; Spring routes between them by the
     * /orden/{ordenId} path. This handler queries PagosRepository directly rather than the
     * service, and an order with no payments gets handleResult on whatever findAllByOrdenId
     * returns rather than a not-found response.
     */
    @GetMapping("/orden/{ordenId}")
    fun getItems(
        @RequestHeader headers: Map<String, String>,
        @PathVariable ordenId: Int
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = repository.findAllByOrdenId(ordenId)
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
            // An empty Optional yields handleNotExists, so an unknown id is reported as missing
            // rather than as an error.
            if (entity.isPresent) entity.get().handleResult() else HandleHelper.handleNotExists()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PostMapping
    fun insert(
        @RequestHeader headers: Map<String, String>,
        @RequestBody pago: Pago
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // The body is passed on exactly as deserialized; nothing here checks or clears its
            // pagoId.
            val result = service.insert(pago)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Unlike PUT, PATCH hands the whole deserialized body to the service without loading the
     * stored record, so any field absent from the JSON arrives with whatever value deserialization
     * gave it.
     */
    @PatchMapping
    fun replace(
        @RequestHeader headers: Map<String, String>,
        @RequestBody pago: Pago
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = service.replace(pago)
            result.handleResult()
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PutMapping
    fun update(
        @RequestHeader headers: Map<String, String>,
        @RequestBody update: UpdatePago
    ): ResponseEntity<Result> {
        // Loads the stored Pago by update.pagoId and overwrites exactly the eight fields below;
        // any other property of the loaded entity keeps its stored value.
        return try {
            HandleHelper.printHeaders(headers)
            val id = update.pagoId
            val optional = service.getEntity(id)
            if (optional.isPresent) {
                val model: Pago = optional.get()
                model.pago = update.pago
                model.fechaPago = update.fechaPago
                model.fechaLimite = update.fechaLimite
                model.referencia = update.referencia
                model.comprobante = update.comprobante
                model.ordenId = update.ordenId
                model.metodoPagoId = update.metodoPagoId
                model.estadoId = update.estadoId
                val result = service.update(model)
                // Notifications run only after service.update has returned, email first and then
                // the other channel, both keyed by the loaded entity's id. If either call throws,
                // the catch returns an error response even though the update call has already been
                // made.
                emailRepository.sendNotificationsPago(model.pagoId)
                notificationRepository.sendNotificationsPago(model.pagoId)
                result.handleResult()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex: Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Shares its Kotlin name with the full update; Spring routes here by the /imagen path, and
     * only comprobante changes.
     */
    @PutMapping("/imagen")
    fun update(
        @RequestHeader headers: Map<String, String>,
        @RequestBody update: UpdatePagoImage
    ): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val id = update.pagoId
            val optional = service.getEntity(id)
            if (optional.isPresent) {
                val model: Pago = optional.get()
                model.comprobante = update.imagenUrl
                // Re-host the downloaded image; keep the given URL if it does not point to a
                // public http(s) address or the download fails
                val response = mainRepository.downloadImage(update.imagenUrl)
                // When the download succeeds, the uploaded file's URL overwrites the one set
                // above. If uploadImagePago throws, control jumps to the catch before
                // service.update, so nothing is saved.
                response?.let {
                    val url = awsRepository.uploadImagePago(response.file)
                    model.comprobante = url
                }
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
            // The existence check gives an unknown id a not-found response instead of reaching
            // service.delete; the lookup and the delete are separate calls.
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
}
