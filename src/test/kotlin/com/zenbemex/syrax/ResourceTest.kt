package com.zenbemex.syrax

import com.fasterxml.jackson.databind.JsonNode
import org.junit.jupiter.api.Assertions.assertEquals
import org.springframework.http.HttpMethod
import org.springframework.http.HttpMethod.DELETE
import org.springframework.http.HttpMethod.GET

/** ApiTest for the resource at [path], stored in [table] under [idColumn] (JSON id: the same, lower-case first). */
abstract class ResourceTest(private val path: String, private val table: String, private val idColumn: String) : ApiTest() {

    private val idField = idColumn.replaceFirstChar { it.lowercase() }

    /** Calls [path], asserts code 0 and answers the response. */
    fun ok(method: HttpMethod, path: String, body: Any? = null): JsonNode =
        call(method, path, body).also { assertEquals(0, it["code"].asInt(), it.toString()) }["response"]

    fun insert(vararg fields: Pair<String, Any?>): Int = create(path, idField, mapOf(*fields))

    /** The ids that the list, or the finder at [finder], answers. */
    fun ids(finder: String = ""): List<Int> = ok(GET, path + finder)["items"].map { it[idField].asInt() }

    fun entity(id: Int): JsonNode = ok(GET, "$path/$id")["entity"]

    fun put(id: Int, vararg fields: Pair<String, Any?>) = ok(HttpMethod.PUT, path, mapOf(idField to id, *fields))

    fun patch(id: Int, vararg fields: Pair<String, Any?>) = ok(HttpMethod.PATCH, path, mapOf(idField to id, *fields))

    /** Asserts the stored row's columns; their names match case-insensitively, so JSON field names serve. */
    fun assertRow(id: Int, vararg columns: Pair<String, Any?>) {
        val row = query("SELECT * FROM $table WHERE $idColumn = ?", id)
        assertEquals(mapOf(*columns), columns.associate { it.first to row[it.first] })
    }

    /** disable and enable flip the stored Activo. */
    fun assertToggles(id: Int) {
        ok(GET, "$path/$id/disable")
        assertRow(id, "Activo" to false)
        ok(GET, "$path/$id/enable")
        assertRow(id, "Activo" to true)
    }

    /** DELETE on the base path deletes nothing; DELETE /{id} deletes the row, then GET and DELETE answer -21. */
    fun assertDeletes(id: Int) {
        fun count() = jdbc.queryForObject("SELECT COUNT(*) FROM $table WHERE $idColumn = ?", Int::class.java, id)
        ok(DELETE, path)
        assertEquals(1, count())
        ok(DELETE, "$path/$id")
        assertEquals(0, count())
        assertEquals(-21, get("$path/$id")["code"].asInt())
        assertEquals(-21, call(DELETE, "$path/$id")["code"].asInt())
    }

    fun orden(clienteId: Int = cliente()) = row("Ordenes", "OrdenId", "Fecha" to 0L, "MontoTotal" to 1500.0,
        "MontoPagado" to 0.0, "ClienteId" to clienteId, "EstadoId" to 1, "Notas" to "")

    fun inscripcion() = cliente().let { row("Inscripciones", "InscripcionId", "ClienteId" to it, "CursoId" to curso(), "OrdenId" to orden(it)) }
}
