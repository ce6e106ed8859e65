/*
 * Wraps one request in a Kotlin Result, so callers test for success or failure instead of matching
 * on response types.
 */
package com.zenbemex.syrax.useCases

import com.zenbemex.syrax.models.response.DownloadResponse
import com.zenbemex.syrax.models.response.ErrorResponse
import com.zenbemex.syrax.retrofit.requests.DownloadImageRequest

/**
 * Descarga la imagen de una URL con [DownloadImageRequest].
 */
class DownloadImageUseCase {

    operator fun invoke(url: String): Result<DownloadResponse> {
        // The url is sent as the map entry "url". An ErrorResponse fails with its own error, and
        // any other response type fails with IllegalStateException.
        return when (val response = DownloadImageRequest().execute(hashMapOf("url" to url))) {
            is DownloadResponse -> Result.success(response)
            is ErrorResponse -> Result.failure(response.error)
            else -> Result.failure(IllegalStateException("Unexpected response: $response"))
        }
    }
}
