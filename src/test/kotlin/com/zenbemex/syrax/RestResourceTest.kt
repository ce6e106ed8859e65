package com.zenbemex.syrax

import com.fasterxml.jackson.databind.JsonNode
import org.junit.jupiter.api.Assertions.assertEquals
import org.springframework.http.HttpMethod

/**
 * Checks for the resource at [path] stored in [table], keyed by [idField]. A key maps columns to values;
 * the columns are named as the JSON fields but for case, which MariaDB ignores.
 */
abstract class RestResourceTest(private val path: String, private val table: String, private val idField: String = "") : ApiTest() {

    fun code(method: HttpMethod, sub: String = "", body: Any? = null): Int = call(method, path + sub, body)["code"].asInt()

    fun entity(sub: String): JsonNode = get(path + sub)["response"]["entity"]

    /** The values of [field] in the items listed at [sub]. */
    fun list(sub: String = "", field: String = idField): List<String> = get(path + sub)["response"]["items"].map { it[field].asText() }

    fun key(id: Any) = mapOf(idField to id)

    /** POSTs [body], asserts the stored row and, when [listed], that the list holds it; answers its id. */
    fun post(body: Map<String, Any>, listed: Boolean = true): Int = create(path, idField, body).also {
        assertStored(body, key(it))
        if (listed) assertEquals(true, "$it" in list())
    }

    private fun where(key: Map<String, Any>) = "FROM $table WHERE " + key.keys.joinToString(" AND ") { "$it = ?" }

    fun assertStored(body: Map<String, Any>, key: Map<String, Any> = key(body.getValue(idField))) {
        val row = query("SELECT * ${where(key)}", *key.values.toTypedArray())
        assertEquals(body, body.keys.associateWith { row[it] })
    }

    fun assertSaved(method: HttpMethod, body: Map<String, Any>, key: Map<String, Any> = key(body.getValue(idField))) {
        assertEquals(0, code(method, body = body))
        assertStored(body, key)
    }

    /** /{id}/disable and /{id}/enable flip the stored activo; an unknown id answers -21. */
    fun assertToggles(id: Int) {
        for ((action, activo) in listOf("disable" to false, "enable" to true)) {
            assertEquals(0, code(HttpMethod.GET, "/$id/$action"))
            assertStored(mapOf("activo" to activo), key(id))
        }
        assertEquals(-21, code(HttpMethod.GET, "/0/enable"))
    }

    /** DELETE on the base path answers success and deletes nothing; DELETE on [sub] deletes the row, then answers -21 as GET does. */
    fun assertDeletes(sub: String, key: Map<String, Any>) {
        val count = { jdbc.queryForObject("SELECT COUNT(*) ${where(key)}", Int::class.java, *key.values.toTypedArray()) }
        assertEquals(0, code(HttpMethod.DELETE))
        assertEquals(1, count())
        assertEquals(0, code(HttpMethod.DELETE, sub))
        assertEquals(0, count())
        assertEquals(-21, code(HttpMethod.DELETE, sub))
        assertEquals(-21, code(HttpMethod.GET, sub))
    }

    fun opcion(productoId: Int) =
        row("OpcionesProducto", "OpcionId", "Opcion" to "Opcion", "ProductoId" to productoId, "Precio" to 100.0,
            "Cantidad" to 1, "SegmentoId" to 1, "IVA" to 0.0, "Impuestos" to false, "Activo" to true)

    fun orden() = row("Ordenes", "OrdenId", "ClienteId" to cliente(), "EstadoId" to 1, "Fecha" to 0L, "MontoPagado" to 0.0,
        "MontoTotal" to 0.0, "Notas" to "")
}
