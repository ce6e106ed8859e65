/*
 * Retrofit POST of a caller-built string body to a constant path and header, returning the reply
 * as String.
 */
package com.zenbemex.syrax.retrofit.services

import com.zenbemex.syrax.utils.Endpoints
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface FirebaseNotificationService {

    @Headers(Endpoints.DEFAULT_CONTENT_TYPE)
    @POST(Endpoints.FIREBASE_PATH_URL)
    fun request(@Body json: String): Call<String>
}
