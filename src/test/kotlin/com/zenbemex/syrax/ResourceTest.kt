/*
 * Drives one REST resource through create, read, replace, update, toggle and delete. Every answer
 * is checked against both its JSON envelope (code, then response.entity or response.items) and the
 * row read back from the table. A subclass passes its path, table and id field and calls resource
 * once per test, adding its own lookups with ids, entity, post and code.
 */
package com.zenbemex.syrax

import com.fasterxml.jackson.databind.JsonNode
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.springframework.http.HttpMethod
import org.springframework.http.HttpMethod.*

/**
 * Checks for the resource at [path], stored in [table] under [idField]. A key maps columns to values; the columns are
 * named as the JSON fields but for case, which MariaDB and the rows that `query` answers ignore.
 */
abstract class ResourceTest(private val path: String, private val table: String, private val idField: String = "") : ApiTest() {

    // sub is appended to the base path, so the default "" targets the base path itself.
    fun code(method: HttpMethod, sub: String = "", body: Any? = null): Int = call(method, path + sub, body)["code"].asInt()

    /** GETs [sub], asserts code 0 and answers the response. */
    fun ok(sub: String): JsonNode = get(path + sub).also { assertEquals(0, it["code"].asInt(), "$it") }["response"]

    fun entity(sub: String): JsonNode = ok(sub)["entity"]

    /** The [field] of each item listed at [sub]: an Int where a number, else its text. */
    fun ids(sub: String = "", field: String = idField): List<Any> =
        ok(sub)["items"].map { it[field].run { if (isNumber) asInt() else asText() } }

    fun key(id: Any) = mapOf(idField to id)

    // For key(7) on Pagos this gives FROM Pagos WHERE pagoId = ?, with values bound from
    // key.values in the same order.
    private fun where(key: Map<String, Any>) = "FROM $table WHERE " + key.keys.joinToString(" AND ") { "$it = ?" }

    // The default key needs the id field in fields; getValue throws without it.
    fun assertStored(fields: Map<String, Any?>, key: Map<String, Any> = key(fields.getValue(idField)!!)) {
        val row = query("SELECT * ${where(key)}", *key.values.toTypedArray())
        // Only the keys in fields are compared, so other columns of the row are ignored.
        assertEquals(fields, fields.keys.associateWith { row[it] })
    }

    /** [method] with [body] answers code 0 and stores the body. */
    fun assertSaved(method: HttpMethod, body: Map<String, Any>, key: Map<String, Any> = key(body.getValue(idField))) {
        assertEquals(0, code(method, body = body))
        assertStored(body, key)
    }

    /** [answer] has code 0 and an entity with [fields], stored so (a password, stored encrypted, aside); answers its id. */
    private fun assertAnswered(answer: JsonNode, fields: Map<String, Any?>): Int {
        assertEquals(0, answer["code"].asInt(), "$answer")
        val entity = answer["response"]["entity"]
        val shown = fields - "password"
        // Both sides compare as text. So 500.0 sent matches an entity number 500.0, and a null
        // sent matches a JSON null, since both give null.
        assertEquals(shown.mapValues { "${it.value}" }, shown.mapValues { entity[it.key].asText() })
        // The id is read with asInt, so this needs a numeric id field.
        return entity[idField].asInt().also { assertStored(shown, key(it)) }
    }

    /** POSTs [body], asserts the answer, the stored row and, when [listed], that the list holds it; answers its id. */
    fun post(body: Map<String, Any?>, listed: Boolean = true): Int =
        assertAnswered(call(POST, path, body), body).also { if (listed) assertTrue(it in ids()) }

    /** /{id}/disable and /{id}/enable flip the stored activo; an unknown id answers -21. */
    fun assertToggles(id: Int) {
        // Disable comes first, so the row ends active; resource counts on that.
        for ((action, activo) in listOf("disable" to false, "enable" to true)) {
            assertEquals(0, code(GET, "/$id/$action"))
            assertStored(mapOf("activo" to activo), key(id))
        }
        assertEquals(-21, code(GET, "/0/enable"))
    }

    /** DELETE on the base path answers success and deletes nothing; DELETE on [sub] deletes the row, then answers -21 as GET does. */
    fun assertDeletes(sub: String, key: Map<String, Any>) {
        val count = { jdbc.queryForObject("SELECT COUNT(*) ${where(key)}", Int::class.java, *key.values.toTypedArray()) }
        assertEquals(0, code(DELETE))
        // The DELETE without an id answered success, yet the row must remain.
        assertEquals(1, count())
        assertEquals(0, code(DELETE, sub))
        assertEquals(0, count())
        assertEquals(-21, code(DELETE, sub))
        assertEquals(-21, code(GET, sub))
    }

    /**
     * Every endpoint on a row of its own: [post] of [created], GET /{id}, then [afterCreate] with the id; PATCH [replaced];
     * PUT [updated], which keeps what it is not sent; [assertToggles] where [toggles]; DELETE on the base path, after which
     * GET /{id} still answers the row; [assertDeletes]; and -21 from PUT. Each answer and the stored row hold what was sent.
     */
    fun resource(created: Map<String, Any?>, replaced: Map<String, Any?>, updated: Map<String, Any?>, toggles: Boolean = true,
                 listed: Boolean = true, afterCreate: (Int) -> Unit = {}) {
        val id = post(created, listed)
        assertAnswered(get("$path/$id"), created + key(id))
        afterCreate(id)
        val replace = replaced + key(id)
        assertAnswered(call(PATCH, path, replace), replace)
        val update = updated + key(id)
        // update overrides replace field by field. For PreguntaFrecuente, replace has activo true
        // and update has none, so row keeps true and takes update's categoriaId.
        var row = replace + update
        assertAnswered(call(PUT, path, update), row)
        if (toggles) {
            assertToggles(id)
            row += "activo" to true
        }
        assertEquals(0, code(DELETE))
        assertAnswered(get("$path/$id"), row)
        assertDeletes("/$id", key(id))
        // A PUT of the last body on the deleted id answers -21 instead of recreating the row.
        assertEquals(-21, code(PUT, body = update))
    }
}
