package com.zenbemex.syrax

import com.fasterxml.jackson.databind.JsonNode
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.springframework.http.HttpMethod

/** Goes through every endpoint of a plain resource controller, checking each answer and the stored row. */
abstract class ResourceApiTest : ApiTest() {

    /** The ids of the items that [path] lists. */
    fun ids(path: String, idField: String): List<Int> = get(path)["response"]["items"].map { it[idField].asInt() }

    /** Each field (JSON name; the column has the same name but for case) as answered and as stored. */
    fun assertRow(answer: JsonNode, table: String, idField: String, id: Int, fields: Map<String, Any>) {
        val stored = query("SELECT * FROM $table WHERE $idField = ?", id)
        fields.filterKeys { it != "password" }.forEach { (field, value) ->
            assertEquals(value.toString(), answer["response"]["entity"][field].asText(), field)
            assertEquals(value.toString(), stored[field].toString(), field)
        }
    }

    /**
     * POST [created] (then [afterCreate] with the new id), the row in the list at [list], GET /{id}, PATCH [replaced],
     * PUT [updated], /{id}/disable and /{id}/enable where [toggles], DELETE on the base path (success, deletes
     * nothing), DELETE /{id}, and -21 from GET, PUT and DELETE once the row is gone. A password is stored
     * encrypted, so it is not compared here.
     */
    fun resource(path: String, table: String, idField: String, created: Map<String, Any>, replaced: Map<String, Any>,
                 updated: Map<String, Any>, toggles: Boolean = true, list: String? = path, afterCreate: (Int) -> Unit = {}) {
        val posted = call(HttpMethod.POST, path, created)
        val id = posted["response"]["entity"][idField].asInt()
        assertRow(posted, table, idField, id, created)
        afterCreate(id)
        if (list != null) assertTrue(id in ids(list, idField))
        assertRow(get("$path/$id"), table, idField, id, created)

        val replace = replaced + (idField to id)
        assertRow(call(HttpMethod.PATCH, path, replace), table, idField, id, replace)
        val update = updated + (idField to id)
        assertRow(call(HttpMethod.PUT, path, update), table, idField, id, update)

        if (toggles) for ((action, activo) in listOf("disable" to false, "enable" to true)) {
            assertEquals(0, get("$path/$id/$action")["code"].asInt())
            assertEquals(activo, query("SELECT Activo FROM $table WHERE $idField = ?", id)["Activo"])
        }

        assertEquals(0, call(HttpMethod.DELETE, path)["code"].asInt())
        assertRow(get("$path/$id"), table, idField, id, update)
        assertEquals(0, call(HttpMethod.DELETE, "$path/$id")["code"].asInt())
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM $table WHERE $idField = ?", Int::class.java, id))
        assertEquals(-21, get("$path/$id")["code"].asInt())
        assertEquals(-21, call(HttpMethod.PUT, path, update)["code"].asInt())
        assertEquals(-21, call(HttpMethod.DELETE, "$path/$id")["code"].asInt())
    }
}
