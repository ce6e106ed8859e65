/*
 * Wraps a java.io.File as a Response; equality uses File's pathname-based equals.
 */
package com.zenbemex.syrax.models.response

import com.zenbemex.syrax.retrofit.models.Response

import java.io.File

data class DownloadResponse(
    val file : File
) : Response()
