/*
 * Starts the Spring Boot application standalone and passes the command-line arguments through to
 * it.
 */
package com.zenbemex.syrax

import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.runApplication

@SpringBootApplication
class SyraxApplication

fun main(args: Array<String>) {
	runApplication<SyraxApplication>(*args)
}
