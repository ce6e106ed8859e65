/*
 * Exposes REST endpoints for Area records under /api/requests/areas. Single-record reads and
 * writes go through AreaServiceAPI, and the per-institution list is read straight from
 * AreasRepository. Every handler first logs the request headers with HandleHelper.printHeaders,
 * then wraps its outcome with handleResult or a HandleHelper response. Any exception, including a
 * failed cast, ends in handleErrorConnection. Update, delete, enable and disable load the record
 * by id first and answer handleNotExists when it is absent, so these paths never pass an unknown
 * id to the service.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.DTO
import com.zenbemex.syrax.models.entity.Area
import com.zenbemex.syrax.models.entity.update.UpdateArea
import com.zenbemex.syrax.repositories.AreasRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.AreaServiceAPI
import com.zenbemex.syrax.utils.handleResult
import java.util.Optional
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
@RequestMapping(path = ["/api/requests/areas"])
@CrossOrigin("*")
class AreaController
{
	// Injected by Spring after construction; as a lateinit property, reading it before injection
	// throws instead of yielding null.
	@Autowired
	private lateinit var service: AreaServiceAPI
	@Autowired
	private lateinit var repository: AreasRepository

	@GetMapping
	fun getItems(@RequestHeader headers: Map<String, String>): ResponseEntity<Result>
	{
		return try
		{
			HandleHelper.printHeaders(headers)
			handleResult(service.getItems())
		}
		catch (ex: Exception)
		{
			HandleHelper.handleErrorConnection(ex)
		}
	}

	// This overloads getItems and is told apart only by its path; the list comes from the
	// repository rather than the service.
	@GetMapping(value = ["/institucion/{institucionId}"])
	fun getItems(@RequestHeader headers: Map<String, String>, @PathVariable institucionId: Int): ResponseEntity<Result>
	{
		return try
		{
			HandleHelper.printHeaders(headers)
			handleResult(this.repository.findAllByInstitucionId(institucionId))
		}
		catch (ex: Exception)
		{
			HandleHelper.handleErrorConnection(ex)
		}
	}

	@GetMapping(value = ["/{id}"])
	fun getEntity(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result>
	{
		return try
		{
			HandleHelper.printHeaders(headers)
			// The service returns an Optional of some DTO subtype, so the value is typed with out
			// DTO and handed to handleResult as is.
			val optional: Optional<out DTO> = service.getEntity(id)
			if (optional.isPresent) handleResult(optional.get())
			else HandleHelper.handleNotExists()
		}
		catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
	}

	@PostMapping
	fun insert(@RequestHeader headers: Map<String, String>, @RequestBody area: Area): ResponseEntity<Result>
	{
		return try
		{
			HandleHelper.printHeaders(headers)
			handleResult(service.insert(area))
		}
		catch (ex: Exception)
		{
			HandleHelper.handleErrorConnection(ex)
		}
	}

	// PATCH passes the whole request body to service.replace, so every field comes from the
	// client, while PUT below keeps the stored values of the fields it does not copy.
	@PatchMapping
	fun replace(@RequestHeader headers: Map<String, String>, @RequestBody area: Area): ResponseEntity<Result>
	{
		return try
		{
			HandleHelper.printHeaders(headers)
			handleResult(service.replace(area))
		}
		catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
	}

	@PutMapping
	fun update(@RequestHeader headers: Map<String, String>, @RequestBody update: UpdateArea): ResponseEntity<Result>
	{
		return try
		{
			HandleHelper.printHeaders(headers)
			val optional: Optional<out DTO> = service.getEntity(update.areaId)
			if (optional.isPresent)
			{
				// The stored DTO is cast to Area; if the service ever returned another subtype,
				// the ClassCastException is caught below and answered as a connection error.
				val model: Area = optional.get() as Area
				// Only area and institucionId come from the request; activo and any other stored
				// fields keep their current values.
				model.area = update.area
				model.institucionId = update.institucionId
				handleResult(service.update(model))
			}
			else HandleHelper.handleNotExists()
		}
		catch (ex: Exception)
		{
			HandleHelper.handleErrorConnection(ex)
		}
	}

	@DeleteMapping(value = ["/{id}"])
	fun delete(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result>
	{
		return try
		{
			HandleHelper.printHeaders(headers)
			// The lookup runs first so that a missing id yields handleNotExists rather than
			// whatever service.delete does with it.
			val optional: Optional<out DTO> = service.getEntity(id)
			if (optional.isPresent)
			{
				service.delete(id)
				HandleHelper.handleSuccess()
			}
			else HandleHelper.handleNotExists()
		}
		catch (ex: Exception)
		{
			HandleHelper.handleErrorConnection(ex)
		}
	}

	// Has no id and makes no service or repository call; it only logs headers and answers success.
	@DeleteMapping
	fun delete(@RequestHeader headers: Map<String, String>): ResponseEntity<Result>
	{
		return try
		{
			HandleHelper.printHeaders(headers)
			HandleHelper.handleSuccess()
		}
		catch (ex: Exception)
		{
			HandleHelper.handleErrorConnection(ex)
		}
	}

	@GetMapping(value = ["/{id}/enable"])
	fun enable(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result>
	{
		return try
		{
			HandleHelper.printHeaders(headers)
			val optional: Optional<out DTO> = service.getEntity(id)
			if (optional.isPresent)
			{
				val model: Area = optional.get() as Area
				// Toggles the flag on the loaded entity and saves it with service.update. Unlike
				// PUT, the update result is discarded and a plain success is returned.
				model.activo = true
				service.update(model)
				HandleHelper.handleSuccess()
			}
			else HandleHelper.handleNotExists()
		}
		catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
	}

	@GetMapping(value = ["/{id}/disable"])
	fun disable(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result>
	{
		return try
		{
			HandleHelper.printHeaders(headers)
			val optional: Optional<out DTO> = service.getEntity(id)
			if (optional.isPresent)
			{
				val model: Area = optional.get() as Area
				// Mirror of enable: it sets activo to false and returns the same success response.
				model.activo = false
				service.update(model)
				HandleHelper.handleSuccess()
			}
			else HandleHelper.handleNotExists()
		}
		catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
	}
}
