/*
 * Serves the CRUD endpoints for DispositivoCliente links, each identified by a composite
 * DispositivoClienteId built from a String dispositivoId and an Int clienteId. Each handler prints
 * the headers, builds that key from path variables or body fields, queries
 * DispositivoClienteServiceAPI, and maps the outcome through handleResult or HandleHelper. Insert
 * rejects an existing key by looking it up first and answering handleExists, while update and
 * delete reject a missing key with handleNotExists. Each handler catches its own exceptions and
 * maps them with handleErrorConnection.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.DispositivoCliente
import com.zenbemex.syrax.models.entity.update.UpdateDispositivoCliente
import com.zenbemex.syrax.models.unique.DispositivoClienteId
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.DispositivoClienteServiceAPI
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
 * The base path takes no id; single-record routes carry both halves of the key as separate path
 * segments.
 */
@RestController
@RequestMapping("/api/requests/dispositivos/cliente")
@CrossOrigin("*")
class DispositivoClienteController {

    /**
     * Field-injected by Spring; lateinit makes use before injection throw rather than yield null.
     */
    @Autowired
    private lateinit var service: DispositivoClienteServiceAPI

    /**
     * Returns the full collection from service.getItems with no filtering by device or client.
     */
    @GetMapping
    fun getItems(
        @RequestHeader headers: Map<String, String>
    ): ResponseEntity<Result> {
        return try {
            // Imprimir todos los encabezados de la solicitud.
            HandleHelper.printHeaders(headers)

            // Obtener la colección de registros.
            val result = service.getItems()

            // Manejar y retornar la respuesta.
            return result.handleResult()
        }catch (ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * GET .../dispositivo/abc/cliente/5 builds DispositivoClienteId("abc", 5); a clienteId that is
     * not an integer fails binding before this method runs.
     */
    @GetMapping("/dispositivo/{dispositivoId}/cliente/{clienteId}")
    fun getEntity(
        @RequestHeader headers: Map<String, String>,
        @PathVariable dispositivoId: String,
        @PathVariable clienteId: Int
    ): ResponseEntity<Result> {
        return try {
            // Imprimir todos los encabezados de la solicitud.
            HandleHelper.printHeaders(headers)

            // Crear un id compuesto.
            val id = DispositivoClienteId(dispositivoId, clienteId)

            // Obtener el registro.
            val entity = service.getEntity(id)

            // Validar si el registro existe y retornar.
            if(entity.isPresent) entity.get().handleResult()
                else HandleHelper.handleNotExists()
        }catch (ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Posting the pair ("abc", 5) twice inserts on the first call and returns handleExists on the
     * second, without calling service.insert again.
     */
    @PostMapping
    fun insert(
        @RequestHeader headers: Map<String, String>,
        @RequestBody dispositivoCliente: DispositivoCliente
    ): ResponseEntity<Result> {
        // The key is read from the body's own dispositivoId and clienteId, so the existence check
        // and the inserted row always use the same pair.
        return try {
            // Imprimir todos los encabezados de la solicitud.
            HandleHelper.printHeaders(headers)

            // Crear un id compuesto.
            val id = DispositivoClienteId(dispositivoCliente.dispositivoId, dispositivoCliente.clienteId)

            // Obtener el registro.
            val entity = service.getEntity(id)

            // Validar si el registro existe.
            return if(entity.isEmpty){
                // Insertar el registro y obtener la respuesta.
                val result = service.insert(dispositivoCliente)

                // Manejar y retornar la respuesta.
                result.handleResult()
            }
            // En caso de existir, retornar la respuesta.
            else HandleHelper.handleExists()
        }catch (ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * PATCH sends the body straight to service.replace with no existence check, unlike insert and
     * update.
     */
    @PatchMapping
    fun replace(
        @RequestHeader headers: Map<String, String>,
        @RequestBody dispositivoCliente: DispositivoCliente
    ): ResponseEntity<Result> {
        return try {
            // Imprimir todos los encabezados de la solicitud.
            HandleHelper.printHeaders(headers)

            // Reemplazar el registro y obtener la respuesta.
            val result = service.replace(dispositivoCliente)

            // Manejar y retornar la respuesta.
            return result.handleResult()
        }catch (ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * PUT copies only fechaActualizacion onto the stored record; any other fields sent in
     * UpdateDispositivoCliente are ignored, and the key comes from the body.
     */
    @PutMapping
    fun update(
        @RequestHeader headers: Map<String, String>,
        @RequestBody update: UpdateDispositivoCliente
    ): ResponseEntity<Result> {
        return try {
            // Imprimir todos los encabezados de la solicitud.
            HandleHelper.printHeaders(headers)

            // Crear un id compuesto.
            val id = DispositivoClienteId(update.dispositivoId, update.clienteId)

            // Obtener el registro.
            val entity = service.getEntity(id)

            // Validar si el registro existe.
            if(entity.isPresent){
                // Obtener el registro.
                val model = entity.get()

                // Actualizar los datos del registro.
                model.fechaActualizacion = update.fechaActualizacion

                // Actualizar el registro y obtener la respuesta.
                val result = service.update(model)

                // Manejar y retornar la respuesta.
                return result.handleResult()
            }
            // En caso de no existir, retornar la respuesta.
            else HandleHelper.handleNotExists()
        }catch (ex: Exception){
            // A failed lookup or save is reported through handleErrorConnection, never as
            // handleNotExists.
            HandleHelper.handleErrorConnection(ex)
        }

    }

    /**
     * The record is looked up by the same composite key before service.delete, so deleting a
     * missing pair returns handleNotExists and nothing is removed.
     */
    @DeleteMapping("/dispositivo/{dispositivoId}/cliente/{clienteId}")
    fun delete(
        @RequestHeader headers: Map<String, String>,
        @PathVariable dispositivoId: String,
        @PathVariable clienteId: Int
    ): ResponseEntity<Result> {
        return try {
            // Imprimir todos los encabezados de la solicitud.
            HandleHelper.printHeaders(headers)

            // Crear un id compuesto.
            val id = DispositivoClienteId(dispositivoId, clienteId)

            // Obtener el registro.
            val entity = service.getEntity(id)

            // Validar si el registro existe.
            if(entity.isPresent){
                // Eliminar el registro.
                service.delete(id)

                // Retornar una respuesta exitosa.
                HandleHelper.handleSuccess()
            }
            // En caso de no existir, retornar la respuesta.
            else HandleHelper.handleNotExists()
        }catch (ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * A DELETE on the bare base path matches this overload rather than the composite-key one, and
     * it only returns success.
     */
    @DeleteMapping
    fun delete(
        @RequestHeader headers: Map<String, String>
    ): ResponseEntity<Result> {
        return try {
            // Imprimir todos los encabezados de la solicitud.
            HandleHelper.printHeaders(headers)

            // No se eliminan registros; solo se retorna una respuesta exitosa.
            HandleHelper.handleSuccess()
        }catch (ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }
}
