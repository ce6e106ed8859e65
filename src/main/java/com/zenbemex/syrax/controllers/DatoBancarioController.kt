/*
 * Serves the CRUD and activation endpoints for DatoBancario records under
 * /api/requests/datos/bancarios and leaves all storage to the injected DatoBancarioServiceAPI.
 * Every handler takes the same path: it prints the request headers, calls the service, then turns
 * the outcome into a ResponseEntity<Result> through handleResult or one of the HandleHelper
 * responses. Handlers that change an existing record first look it up with getEntity and answer
 * with handleNotExists when the lookup is empty, so service.update and service.delete are reached
 * only for ids the service returned. Any exception raised along the way, including one from header
 * printing, is caught and mapped by handleErrorConnection. The controller keeps no state besides
 * the service reference.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.DatoBancario
import com.zenbemex.syrax.models.entity.update.UpdateDatoBancario
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.DatoBancarioServiceAPI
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
@RequestMapping("/api/requests/datos/bancarios")
@CrossOrigin("*")
class DatoBancarioController {

    /**
     * Spring sets this field after construction, and lateinit makes any use before injection throw
     * instead of returning null.
     */
    @Autowired
    private lateinit var service: DatoBancarioServiceAPI

    /**
     * A GET on the base path returns whatever collection service.getItems gives, with no paging or
     * filtering applied here.
     */
    @GetMapping
    fun getItems(
        @RequestHeader headers: Map<String, String>
    ): ResponseEntity<Result> {
        // try is used as an expression: the inner return exits the method directly, while the
        // value of the catch branch becomes the returned response.
        return try {
            // Imprimir todos los encabezados de la solicitud.
            HandleHelper.printHeaders(headers)

            // Obtener la colección de registros.
            val result = service.getItems()

            // Manejar y retornar la respuesta.
            return result.handleResult()
        }catch (ex: Exception){
            // Catches every Exception raised in the try, whatever its cause, and returns the
            // response built by handleErrorConnection as the method's value.
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * For GET /api/requests/datos/bancarios/7, id is 7; a segment that is not an integer fails
     * Spring's binding before this method runs, so this catch never sees it.
     */
    @GetMapping("/{id}")
    fun getEntity(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            // Imprimir todos los encabezados de la solicitud.
            HandleHelper.printHeaders(headers)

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
     * Unlike the update, delete and toggle handlers, insert does not look the record up first, so
     * duplicate handling rests with service.insert.
     */
    @PostMapping
    fun insert(
        @RequestHeader headers: Map<String, String>,
        @RequestBody datoBancario: DatoBancario
    ): ResponseEntity<Result> {
        return try {
            // Imprimir todos los encabezados de la solicitud.
            HandleHelper.printHeaders(headers)

            // Insertar el registro y obtener la respuesta.
            val result = service.insert(datoBancario)

            // Manejar y retornar la respuesta.
            return result.handleResult()
        }catch (ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * PATCH passes the whole body to service.replace with no lookup, so what an unknown id does
     * depends on the service.
     */
    @PatchMapping
    fun replace(
        @RequestHeader headers: Map<String, String>,
        @RequestBody datoBancario: DatoBancario
    ): ResponseEntity<Result> {
        return try {
            // Imprimir todos los encabezados de la solicitud.
            HandleHelper.printHeaders(headers)

            // Reemplazar el registro y obtener la respuesta.
            val result = service.replace(datoBancario)

            // Manejar y retornar la respuesta.
            return result.handleResult()
        }catch (ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * PUT is a partial update: it loads the stored record and copies only five fields from the
     * body, so fields not copied below, such as activo, keep their stored values.
     */
    @PutMapping
    fun update(
        @RequestHeader headers: Map<String, String>,
        @RequestBody update: UpdateDatoBancario
    ): ResponseEntity<Result> {
        // The id comes from the body field datoBancarioId, not from the path, and it picks which
        // stored record gets overwritten.
        return try {
            // Imprimir todos los encabezados de la solicitud.
            HandleHelper.printHeaders(headers)

            // Obtener el id del registro.
            val id = update.datoBancarioId

            // Obtener el registro.
            val entity = service.getEntity(id)

            // Validar si el registro existe.
            if(entity.isPresent){
                // Obtener el registro.
                val model = entity.get()

                // Actualizar los datos del registro.
                model.beneficiario = update.beneficiario
                // These assignments change the loaded model in place, and nothing is written until
                // service.update receives it.
                model.cuentaCLABE = update.cuentaCLABE
                model.numeroCuenta = update.numeroCuenta
                model.numeroTarjeta = update.numeroTarjeta
                model.bancoId = update.bancoId

                // Actualizar el registro y obtener la respuesta.
                val result = service.update(model)

                // Manejar y retornar la respuesta.
                return result.handleResult()
            }
            // En caso de no existir, retornar la respuesta.
            else HandleHelper.handleNotExists()
        }catch (ex: Exception){
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * With DELETE .../7 and no record 7, getEntity is empty, service.delete is never called and
     * handleNotExists is returned.
     */
    @DeleteMapping("/{id}")
    fun delete(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            // Imprimir todos los encabezados de la solicitud.
            HandleHelper.printHeaders(headers)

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
     * This second delete overload has no path variable, so Spring routes a DELETE on the bare base
     * path here rather than to the id variant.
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

    /**
     * Enabling goes through a GET; it sets activo to true, saves through service.update, and
     * returns handleSuccess whatever the Result of that update.
     */
    @GetMapping("/{id}/enable")
    fun enable(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            // Imprimir todos los encabezados de la solicitud.
            HandleHelper.printHeaders(headers)

            // Obtener el registro.
            val entity = service.getEntity(id)

            // Validar si el registro existe.
            if(entity.isPresent) {
                // Obtener el registro.
                val model = entity.get()

                // Actualizar el estado a "true".
                model.activo = true

                // Actualizar el registro de la base de datos.
                service.update(model)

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
     * Mirrors enable with activo set to false; a record that is already inactive is still saved
     * again and reported as a success.
     */
    @GetMapping("/{id}/disable")
    fun disable(
        @RequestHeader headers: Map<String, String>,
        @PathVariable id: Int
    ): ResponseEntity<Result> {
        return try {
            // Imprimir todos los encabezados de la solicitud.
            HandleHelper.printHeaders(headers)

            // Obtener el registro.
            val entity = service.getEntity(id)

            // Validar si el registro existe.
            if(entity.isPresent) {
                // Obtener el registro.
                val model = entity.get()

                // Actualizar el estado a "false".
                model.activo = false

                // Actualizar el registro de la base de datos.
                service.update(model)

                // Retornar una respuesta exitosa.
                HandleHelper.handleSuccess()
            }
            // En caso de no existir, retornar la respuesta.
            else HandleHelper.handleNotExists()
        }catch (ex: Exception){
            // As in the other handlers, a failure in getEntity or update surfaces here instead of
            // as handleNotExists.
            HandleHelper.handleErrorConnection(ex)
        }
    }
}
