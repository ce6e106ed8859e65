/*
 * Logs each outgoing call through a WriteManager: the request line details and body, the
 * configured headers it attaches, the timing of the network step, and the response code, body and
 * headers. intercept first runs writeRequest, which also builds the request actually sent. It then
 * runs writeExecution, which proceeds down the chain and times it, and finally writeResponse,
 * which reads a buffered copy of the body so the caller still gets it intact. One WriteManager
 * serves every call through this interceptor, and manager.init is called at the top of
 * writeRequest for each request.
 */
package com.zenbemex.syrax.retrofit.interceptor

import com.zenbemex.syrax.managers.WriteManager
import com.zenbemex.syrax.retrofit.utils.RetrofitUtils
import com.zenbemex.syrax.utils.DateUtils
import com.zenbemex.syrax.utils.LogUtils
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.charset.StandardCharsets
import java.util.HashMap
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class RetrofitInterceptor(private val requestName: String, private val headers: HashMap<String, String> = hashMapOf()): Interceptor {

    private val manager = WriteManager()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // This is taken before request logging, so the reported execution time also includes the
        // time spent writing the request log.
        val startTimeMs = System.currentTimeMillis()
        val request = writeRequest(chain)

        manager.title("<--- Execution (Start) --->")
        val response = writeExecution(startTimeMs, chain, request)

        manager.title("<--- Response (Start) --->")
        writeResponse(response)

        return response
    }

    private fun writeRequest(chain: Interceptor.Chain): Request {
        val baseRequest = chain.request()
        try {
            manager.init(requestName)
            // In an interceptor added with addInterceptor, OkHttp supplies no connection, so the
            // protocol below falls back to the HTTP/1.1 label.
            val connection = chain.connection()
            val method = baseRequest.method
            val host = baseRequest.url.host
            val query = baseRequest.url.query ?: "No Query"
            val scheme = baseRequest.url.scheme
            val url = baseRequest.url.toString()
            val protocol = connection?.protocol()?.toString() ?: Protocol.HTTP_1_1.toString()
            manager.title("<--- $requestName --->")
            manager.log("Method: $method")
            manager.log("Host: $host")
            manager.log("Query: $query")
            manager.log("Scheme: $scheme")
            manager.log("URL: $url")
            manager.log("Protocol: $protocol")
            manager.title("<--- Request (Start) --->")

            // The body is written into a separate Buffer, so reading it for the log consumes only
            // this copy; the original body is still passed on when the request is rebuilt below.
            val buffer = Buffer()
            val requestBody = baseRequest.body
            requestBody?.writeTo(buffer)
            val requestContentType = requestBody?.contentType()?.toString() ?: "Empty Content-Type"
            val requestContentLength = requestBody?.contentLength()?.toString() ?: "Empty Content-Length"
            val requestContentBody = if(RetrofitUtils.isPlaintext(buffer)){
                buffer.readString(UTF_8)
            }else{
                "Body: Empty Request Body"
            }

            manager.log("Content-Type: $requestContentType")
            manager.log("Content-Length: $requestContentLength")

            manager.space()
            // An empty string read from the buffer is logged as an empty request body.
            if(requestContentBody.isNotEmpty()) manager.log("Body: $requestContentBody") else manager.log("Body: Empty Request Body")

        } catch (ex: IOException) {
            LogUtils.print("Exception", ex.toString())
        }

        // The rebuilt request keeps the original method and body; only the configured headers are
        // added to it.
        val requestBuilder = baseRequest.newBuilder().method(baseRequest.method, baseRequest.body)
        manager.space()

        writeRequestHeaders(requestBuilder)

        return requestBuilder.build()
    }

    private fun writeRequestHeaders(requestBuilder: Request.Builder) {
        // When the map is empty or WRITE_HEADERS is false, no configured header is attached to the
        // request at all, not only left out of the log.
        if(headers.isEmpty() || !WRITE_HEADERS){
            manager.log("Headers: Empty Request Headers")
        }else{
            headers.forEach{ it: Map.Entry<String, String> ->
                try {
                    // header replaces any value the request already has under the same name.
                    requestBuilder.header(it.key, it.value)
                } catch (ex: NullPointerException) {
                    manager.init("RetrofitInterceptor")
                    manager.title("Headers")
                    manager.init("Ex: $ex")
                }
                manager.log("Header: ${it.key}: ${it.value}")
            }
        }
    }

    private fun writeExecution(startTimeMs: Long, chain: Interceptor.Chain, request: Request): Response {
        // Each failure is logged and rethrown as a new exception of the matched type, whose
        // message is the original's toString text. SocketTimeoutException is tested before
        // IOException because it is a subclass of it.
        val response = try{
            chain.proceed(request)
        }catch (ex: Exception){
            when (ex) {
                is SocketTimeoutException -> {
                    manager.log("SocketTimeoutException: $ex")
                    throw SocketTimeoutException(ex.toString())
                }
                is RuntimeException -> {
                    manager.log("RuntimeException: $ex")
                    throw RuntimeException(ex.toString())
                }
                is IOException -> {
                    manager.log("IOException: $ex")
                    throw IOException(ex.toString())
                }
                else -> {
                    manager.log("Exception: $ex")
                    throw Exception(ex.toString())
                }
            }
        }

        val endTimeMs = System.currentTimeMillis()
        val tookTimeMs = (endTimeMs-startTimeMs)
        val startTimeMsStr = DateUtils.getDateTime(startTimeMs)
        val endTimeMsStr = DateUtils.getDateTime(endTimeMs)
        manager.log("StartTime: $startTimeMsStr ($startTimeMs)")
        manager.log("EndTime: $endTimeMsStr ($endTimeMs)")
        manager.log("Executed in: $tookTimeMs ms")

        return response
    }

    private fun writeResponse(response: Response){
        val responseBody = response.body!!
        val source = responseBody.source()
        // Pulls the whole body into the source's buffer without consuming it, so the clone below
        // can be read for the log while the returned response keeps its full body.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer
        val responseContentType = responseBody.contentType()?.toString() ?: "Empty Content-Type"
        // OkHttp reports -1 here when the length is unknown.
        val responseContentLength = responseBody.contentLength().toString()
        val responseContentBody = if(RetrofitUtils.isPlaintext(buffer)){
            buffer.clone().readString(UTF_8)
        }else{
            "Body: Empty Response Body"
        }

        // The code is logged only for 2xx responses.
        if(response.isSuccessful){
            manager.log("ResponseCode: ${response.code}")
        }

        manager.log("Content-Type: $responseContentType")
        manager.log("Content-Length: $responseContentLength")

        manager.space()
        manager.log("Body: $responseContentBody")

        val responseHeaders = response.headers

        manager.space()
        if(responseHeaders.size == 0){
            manager.log("Headers: Empty Response Headers")
        }else{
            responseHeaders.forEach {
                manager.log("Header: ${it.first}: ${it.second}")
            }
        }
    }

    companion object {
        private const val WRITE_HEADERS = true
        private val UTF_8 = StandardCharsets.UTF_8
    }
}
