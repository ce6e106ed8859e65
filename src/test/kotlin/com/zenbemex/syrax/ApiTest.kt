package com.zenbemex.syrax

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.boot.test.web.client.TestRestTemplate
import org.springframework.http.HttpEntity
import org.springframework.http.HttpMethod
import org.springframework.jdbc.core.JdbcTemplate

/**
 * The real application context on a random port, against MariaDB (database syrax_test, or the one
 * that -Dtest.database names).
 */
@SpringBootTest(
    webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
    properties = ["spring.datasource.url=jdbc:mariadb://localhost:3306/\${test.database:syrax_test}?createDatabaseIfNotExist=true"]
)
abstract class ApiTest {

    @Autowired
    lateinit var rest: TestRestTemplate

    @Autowired
    lateinit var jdbc: JdbcTemplate

    private val mapper = ObjectMapper()

    fun call(method: HttpMethod, path: String, body: Any? = null): JsonNode {
        val response = rest.exchange("/api/requests$path", method, body?.let { HttpEntity(it) } ?: HttpEntity.EMPTY, String::class.java)
        return mapper.readTree(response.body)
    }

    fun get(path: String) = call(HttpMethod.GET, path)

    /** POSTs the body and answers the id field [idField] of the stored entity. */
    fun create(path: String, idField: String, body: Any): Int =
        call(HttpMethod.POST, path, body)["response"]["entity"][idField].asInt()

    fun query(sql: String, vararg args: Any): Map<String, Any?> = jdbc.queryForMap(sql, *args)
}
