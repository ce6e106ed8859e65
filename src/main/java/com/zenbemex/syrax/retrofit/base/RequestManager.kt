/*
 * Builds one Retrofit instance per request object. It is wired to an OkHttp client that carries a
 * RetrofitInterceptor and a single timeout, and subclasses run the call. Callers use execute,
 * which first hands the parameter map to onGetParams and then returns whatever onExecute produces,
 * so parameters are filled before the call is built.
 */
package com.zenbemex.syrax.retrofit.base

import com.zenbemex.syrax.retrofit.interceptor.RetrofitInterceptor
import com.zenbemex.syrax.retrofit.models.Response
import com.zenbemex.syrax.utils.LogUtils
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * timeout is in seconds and is applied to connect, read, write and the whole call; it defaults to
 * 15.
 */
abstract class RequestManager (requestName: String, baseUrl: String, headers: HashMap<String, String>, timeout: Long = DEFAULT_TIMEOUT){

    protected val retrofit: Retrofit

    protected abstract fun onGetParams(params: HashMap<String, Any>)
    protected abstract fun onExecute(): Response

    init {
        LogUtils.print("RequestName: ${requestName}Request")

        val okHttpBuilder = OkHttpClient.Builder()

        /** Interceptor Start */
        val interceptor = RetrofitInterceptor(requestName, headers)
        okHttpBuilder.addInterceptor(interceptor)
        /** Interceptor End */

        /** Timeout Start */
        okHttpBuilder.connectTimeout(timeout, TimeUnit.SECONDS)
        okHttpBuilder.callTimeout(timeout, TimeUnit.SECONDS)
        okHttpBuilder.readTimeout(timeout, TimeUnit.SECONDS)
        okHttpBuilder.writeTimeout(timeout, TimeUnit.SECONDS)
        /** Timeout End */

        val okHttpClient = okHttpBuilder.build()

        val builder = Retrofit.Builder()
        builder.baseUrl(baseUrl)
        builder.client(okHttpClient)
        // Retrofit tries converter factories in the order they were added, so String and primitive
        // bodies go through the scalars converter before Gson would try to parse them as JSON.
        builder.addConverterFactory(ScalarsConverterFactory.create())
        builder.addConverterFactory(GsonConverterFactory.create())

        retrofit = builder.build()
    }


    fun execute(params: HashMap<String, Any> = hashMapOf()): Response {
        onGetParams(params)
        return onExecute()
    }

    companion object {
        private const val DEFAULT_TIMEOUT = 15L
    }

}
