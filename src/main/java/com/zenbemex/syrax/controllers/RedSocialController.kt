/*
 * Exposes REST endpoints under the social-network path to list, read, create, replace, update,
 * delete and toggle RedSocial records. Every handler follows the same shape: it passes the headers
 * to HandleHelper.printHeaders, calls RedSocialServiceAPI (or the repository for the per-docente
 * listing), and turns the outcome into a ResponseEntity<Result> through handleResult or a
 * HandleHelper response. Handlers that act on one id first look the record up and answer with
 * HandleHelper.handleNotExists when it is absent. Any exception raised along the way becomes
 * HandleHelper.handleErrorConnection.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.entity.RedSocial
import com.zenbemex.syrax.models.entity.update.UpdateRedSocial
import com.zenbemex.syrax.repositories.RedesSocialesRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.RedSocialServiceAPI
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
@RequestMapping("/api/requests/redes/sociales")
@CrossOrigin("*")
class RedSocialController {

    /**
     * Spring injects this field after construction, so it must not be read in a constructor or
     * init block.
     */
    @Autowired
    private lateinit var service: RedSocialServiceAPI

    /**
     * Only the per-docente listing uses this field; every other handler goes through service.
     */
    @Autowired
    private lateinit var repository: RedesSocialesRepository

    @GetMapping
    fun getItems(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        // The try also covers the header step, so a failure anywhere in the handler becomes an
        // error-connection response instead of reaching Spring.
        return try {
            HandleHelper.printHeaders(headers)
            val result = this.service.getItems()
            handleResult(result)
        } catch (ex : Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * This overload has the same Kotlin name as the listing above but a distinct path, so Spring
     * picks it by mapping. It queries the repository directly with the docente id taken from the
     * path.
     */
    @GetMapping("/docente/{docenteId}")
    fun getItems(@RequestHeader headers: Map<String, String>, @PathVariable docenteId: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = this.repository.findAllByDocenteId(docenteId)
            handleResult(result)
        } catch (ex : Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @GetMapping("/{id}")
    fun getEntity(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = this.service.getEntity(id)
            // When the lookup is empty, the handler returns a not-exists response instead of
            // letting get() throw.
            if (entity.isPresent) {
                handleResult(entity.get())
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex : Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @PostMapping
    fun insert(@RequestHeader headers: Map<String, String>, @RequestBody redSocial : RedSocial): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = this.service.insert(redSocial)
            handleResult(result)
        } catch (ex : Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Replace hands the whole request body to service.replace, so every field of the entity comes
     * from the client.
     */
    @PatchMapping
    fun replace(@RequestHeader headers: Map<String, String>, @RequestBody redSocial : RedSocial): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val result = this.service.replace(redSocial)
            handleResult(result)
        } catch (ex : Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    /**
     * Unlike replace, update loads the stored record first and overwrites only redSocialUrl,
     * docenteId and tipoRedSocialId, so fields such as activo keep their stored values. For
     * example, a body with redSocialId 7 sent for a stored record whose activo is false leaves
     * activo false.
     */
    @PutMapping
    fun update(@RequestHeader headers: Map<String, String>, @RequestBody update : UpdateRedSocial): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val id = update.redSocialId
            val entity = this.service.getEntity(id)
            if (entity.isPresent) {
                val model : RedSocial = entity.get()
                model.redSocialUrl = update.redSocialUrl
                model.docenteId = update.docenteId
                model.tipoRedSocialId = update.tipoRedSocialId
                val result = this.service.update(model)
                handleResult(result)
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex : Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @DeleteMapping("/{id}")
    fun delete(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            // Checking that the record exists before deleting means an unknown id gets a
            // not-exists reply rather than depending on how service.delete treats it.
            val entity = this.service.getEntity(id)
            if (entity.isPresent) {
                this.service.delete(id)
                HandleHelper.handleSuccess()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex : Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @DeleteMapping
    fun delete(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            HandleHelper.handleSuccess()
        } catch (ex : Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }


    /**
     * Enable and disable change state through GET. Each one loads the record, sets only activo and
     * saves it with service.update. The update result is discarded, and the reply is handleSuccess
     * whenever the record exists and nothing throws.
     */
    @GetMapping("/{id}/enable")
    fun enable(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = this.service.getEntity(id)
            if (entity.isPresent) {
                val redSocial: RedSocial = entity.get()
                redSocial.activo = true
                this.service.update(redSocial)
                HandleHelper.handleSuccess()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex : Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

    @GetMapping("/{id}/disable")
    fun disable(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> {
        return try {
            HandleHelper.printHeaders(headers)
            val entity = this.service.getEntity(id)
            if (entity.isPresent) {
                val redSocial: RedSocial = entity.get()
                // This mirrors enable, and only the boolean written to activo differs.
                redSocial.activo = false
                this.service.update(redSocial)
                HandleHelper.handleSuccess()
            } else {
                HandleHelper.handleNotExists()
            }
        } catch (ex : Exception) {
            HandleHelper.handleErrorConnection(ex)
        }
    }

}
