/*
 * Adds small extension helpers: emptiness checks on OkHttp headers, a negated success check on
 * Retrofit responses, currency formatting of doubles, and wrapping of one DTO in EntityResponse or
 * a DTO list in ItemsResponse, which HandleHelper.handleResult turns into a Spring ResponseEntity.
 */
package com.zenbemex.syrax.utils

import com.zenbemex.syrax.helpers.HandleHelper
import com.zenbemex.syrax.models.DTO
import com.zenbemex.syrax.retrofit.models.Result
import com.zenbemex.syrax.retrofit.models.entity.EntityResponse
import com.zenbemex.syrax.retrofit.models.entity.ItemsResponse
import okhttp3.Headers
import org.springframework.http.ResponseEntity
import retrofit2.Response
import java.text.NumberFormat
import java.util.Locale

fun Headers.isEmpty(): Boolean {
    return this.size == 0
}

fun Headers.isNotEmpty(): Boolean {
    return this.size != 0
}

fun <Entity : DTO> Entity.handleResult(): ResponseEntity<Result> {
    val response = EntityResponse(this)
    return HandleHelper.handleResult(response)
}

fun <Entity : DTO> List<Entity>.handleResult(): ResponseEntity<Result> {
    val response = ItemsResponse(this)
    return HandleHelper.handleResult(response)
}

/**
 * Without a JvmName this top-level function would compile to the same static handleResult(DTO)
 * signature as the receiver extension above, which is a JVM declaration clash; the list overload
 * below has the same issue.
 */
@JvmName("handleResultItem")
fun <Entity : DTO> handleResult(item: Entity): ResponseEntity<Result> = item.handleResult()

@JvmName("handleResultItems")
fun <Entity : DTO> handleResult(items: List<Entity>): ResponseEntity<Result> = items.handleResult()

fun<T> Response<T>.isNotSuccessful(): Boolean {
    return !this.isSuccessful
}

// Format the given double to a currency

fun Double.toPrecio(): String {
    // Formatting follows the JVM default locale; if anything throws, the plain Double.toString
    // value is returned instead.
    return try {
        val formato: NumberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())
        formato.format(this)
    } catch (ex: Exception) {
        this.toString()
    }
}
