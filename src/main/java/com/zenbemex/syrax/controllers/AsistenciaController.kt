/*
 * Exposes REST endpoints for Asistencia records under /api/requests/asistencias. The list queries
 * filter by curso, and optionally by cliente and a day given as anio, mes and dia path integers.
 * They go straight to AsistenciasRepository, and the repository method names request newest-first
 * ordering where they ask for it. Single-record get, insert, replace, update and delete go through
 * AsistenciaServiceAPI. Each handler logs headers first and turns any exception into
 * handleErrorConnection; update and delete check that the record exists before acting.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.DTO
import com.zenbemex.syrax.models.entity.Asistencia
import com.zenbemex.syrax.models.entity.update.UpdateAsistencia
import com.zenbemex.syrax.repositories.AsistenciasRepository
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.services.api.AsistenciaServiceAPI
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
@RequestMapping("/api/requests/asistencias")
@CrossOrigin("*")
class AsistenciaController
{
	// Spring injects this field; it is used for all single-record operations.
	@Autowired
	private lateinit var service: AsistenciaServiceAPI
	// Used only by the list endpoints, which bypass the service layer.
	@Autowired
	private lateinit var repository: AsistenciasRepository

	@GetMapping(value = ["/curso/{cursoId}/cliente/{clienteId}"])
	fun getItemsByCursoAndCliente(@RequestHeader headers: Map<String, String>,
	                              @PathVariable cursoId: Int, @PathVariable clienteId: Int): ResponseEntity<Result>
	{
		return try
		{
			HandleHelper.printHeaders(headers)
			// The method name asks for descending anio, then mes, dia and hora, so the most recent
			// attendance comes first.
			handleResult(this.repository.findAllByCursoIdAndClienteIdOrderByAnioDescMesDescDiaDescHoraDesc(cursoId, clienteId))
		}
		catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
	}

	// The day is split into three separate integer path segments. Unlike the two sibling queries,
	// this repository method name carries no ordering clause.
	@GetMapping(value = ["/curso/{cursoId}/cliente/{clienteId}/fecha/{anio}/{mes}/{dia}"])
	fun getItemsByCursoAndClienteFecha(@RequestHeader headers: Map<String, String>,
	                                   @PathVariable cursoId: Int, @PathVariable clienteId: Int,
	                                   @PathVariable anio: Int, @PathVariable mes: Int, @PathVariable dia: Int): ResponseEntity<Result>
	{
		return try
		{
			HandleHelper.printHeaders(headers)
			handleResult(this.repository.findAllByCursoIdAndClienteIdAndAnioAndMesAndDia(cursoId, clienteId, anio, mes, dia))
		}
		catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
	}

	@GetMapping(value = ["/curso/{cursoId}/fecha/{anio}/{mes}/{dia}"])
	fun getItemsByCursoFecha(@RequestHeader headers: Map<String, String>,
							 @PathVariable cursoId: Int,
							 @PathVariable anio: Int, @PathVariable mes: Int, @PathVariable dia: Int): ResponseEntity<Result>
	{
		return try
		{
			HandleHelper.printHeaders(headers)
			// The filter fixes anio, mes and dia, so the descending terms on those three are
			// constant and only hora decides the order within the day.
			handleResult(this.repository.findAllByCursoIdAndAnioAndMesAndDiaOrderByAnioDescMesDescDiaDescHoraDesc(cursoId, anio, mes, dia))
		}
		catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
	}

	@GetMapping(value = ["/{id}"])
	fun getEntity(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> = try
	{
		HandleHelper.printHeaders(headers)
		val optional: Optional<out DTO> = service.getEntity(id)
		if (optional.isPresent) handleResult(optional.get())
		else HandleHelper.handleNotExists()
	}
	catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }


	@PostMapping
	fun insert(@RequestHeader headers: Map<String, String>, @RequestBody asistencia: Asistencia): ResponseEntity<Result> = try
	{
		HandleHelper.printHeaders(headers)
		handleResult(service.insert(asistencia))
	}
	catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }

	// Replaces using every field from the request body, with no existence check, unlike PUT.
	@PatchMapping
	fun replace(@RequestHeader headers: Map<String, String>, @RequestBody asistencia: Asistencia): ResponseEntity<Result>
	{
		return try
		{
			HandleHelper.printHeaders(headers)
			handleResult(service.replace(asistencia))
		}
		catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
	}

	@PutMapping
	fun update(@RequestHeader headers: Map<String, String>, @RequestBody update: UpdateAsistencia): ResponseEntity<Result> = try
	{
		HandleHelper.printHeaders(headers)
		val optional: Optional<out DTO> = service.getEntity(update.asistenciaId)
		if (optional.isPresent)
		{
			// A non-Asistencia DTO would throw ClassCastException here, and the catch below would
			// answer it as a connection error.
			val model: Asistencia = optional.get() as Asistencia
			model.tipoAsistenciaId = update.tipoAsistenciaId

			handleResult(service.update(model))
		}
		else HandleHelper.handleNotExists()
	}
	catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }

	@DeleteMapping(value = ["/{id}"])
	fun delete(@RequestHeader headers: Map<String, String>, @PathVariable id: Int): ResponseEntity<Result> = try
	{
		HandleHelper.printHeaders(headers)
		// The existence check makes an unknown id return handleNotExists instead of reaching
		// service.delete.
		val optional: Optional<out DTO> = service.getEntity(id)
		if (optional.isPresent)
		{
			service.delete(id)
			HandleHelper.handleSuccess()
		}
		else HandleHelper.handleNotExists()
	}
	catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }

	// Has no id and touches no data; it logs headers and always answers success unless logging
	// throws.
	@DeleteMapping
	fun delete(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> = try
	{
		HandleHelper.printHeaders(headers)
		HandleHelper.handleSuccess()
	}
	catch (ex: Exception) { HandleHelper.handleErrorConnection(ex) }
}
