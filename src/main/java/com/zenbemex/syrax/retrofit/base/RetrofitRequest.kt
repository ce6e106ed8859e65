/*
 * Adds helpers that turn an HTTP failure, an exception or a missing body into an ErrorResponse for
 * subclasses to return.
 */
package com.zenbemex.syrax.retrofit.base

import com.zenbemex.syrax.models.response.ErrorResponse
import java.util.HashMap

abstract class RetrofitRequest(val requestName: String, baseUrl: String, headers: HashMap<String, String> = hashMapOf()): RequestManager(requestName, baseUrl, headers) {

    fun onError(responseBody: String?, responseCode: Int): ErrorResponse {
        // For code 404 and body "x" the message becomes "Code: 404 - Response: x"; a null body
        // leaves only the code.
        var message = "Code: $responseCode"
        if(responseBody != null){
            message += " - Response: $responseBody"
        }
        return onError(RuntimeException(message))
    }

    fun onError(ex: Exception): ErrorResponse {
        return ErrorResponse(ex)
    }

    fun onError(requestName: String): ErrorResponse {
        val ex = RuntimeException("$requestName Response body is null")
        return ErrorResponse(ex)
    }

}
