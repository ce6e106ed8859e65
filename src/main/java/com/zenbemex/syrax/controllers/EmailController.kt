/*
 * Provides one GET endpoint, /api/requests/email/test, that logs the request headers, runs
 * EmailRepository.emailTest and answers with the generic success result, or with
 * handleErrorConnection if the repository call throws.
 */
package com.zenbemex.syrax.controllers

import com.zenbemex.syrax.helpers.HandleHelper.Companion.handleErrorConnection
import com.zenbemex.syrax.helpers.HandleHelper.Companion.handleSuccess
import com.zenbemex.syrax.helpers.HandleHelper.Companion.printHeaders
import com.zenbemex.syrax.repositories.EmailRepository
import com.zenbemex.syrax.retrofit.models.Result
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.http.ResponseEntity
import org.springframework.web.bind.annotation.CrossOrigin
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.RequestHeader
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RestController

@RestController
@RequestMapping(value = ["/api/requests/email"])
@CrossOrigin(origins = ["*"])
class EmailController {

    /**
     * Spring injects this field, and the controller calls the repository directly with no service
     * layer in between.
     */
    @Autowired
    private lateinit var repository: EmailRepository

    @GetMapping("/test")
    fun emailTest(@RequestHeader headers: Map<String, String>): ResponseEntity<Result> {
        return try {
            printHeaders(headers)
            // Whatever emailTest returns is ignored, and only a thrown exception changes the
            // response.
            repository.emailTest()
            handleSuccess()
        } catch (ex: Exception) {
            handleErrorConnection(ex)
        }
    }

}
