/*
 * Pairs a status code and message with an optional Response payload, where code -1 means an error
 * and code 0 means success.
 */
package com.zenbemex.syrax.retrofit.models

data class Result(val code: Int, val message: String, val response: Response? = null) {

    constructor(errorMessage: String) : this (-1, errorMessage)

    constructor(response: Response) : this (0, "success", response)
}
