/*
 * Downloads an image from a URL passed in params and saves it as a .jpg file named after the MD5
 * hash of its bytes. onGetParams must run before onExecute, because it sets imageUrl, which is the
 * state onExecute reads. onExecute calls the download service and passes a non-null body to
 * download. download streams the body to a temp file, hashes it and renames the file to its final
 * name. A failure in either step comes back as an onError result instead of a thrown exception.
 */
package com.zenbemex.syrax.retrofit.requests

import com.zenbemex.syrax.managers.FileManager
import com.zenbemex.syrax.models.response.DownloadResponse
import com.zenbemex.syrax.retrofit.base.RetrofitRequest
import com.zenbemex.syrax.retrofit.models.Response
import com.zenbemex.syrax.retrofit.services.ApiService
import com.zenbemex.syrax.utils.HashUtils
import com.zenbemex.syrax.utils.LogUtils
import com.zenbemex.syrax.utils.isNotSuccessful
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.ResponseBody

class DownloadImageRequest :
    RetrofitRequest("DownloadImageRequest", "https://www.google.com") {

    private var imageUrl = ""
    private val fileManager = FileManager()

    override fun onGetParams(params: HashMap<String, Any>) {
        // A missing "url" key becomes the text "null" through toString, not an empty string.
        imageUrl = params["url"].toString()
    }

    override fun onExecute(): Response {
        return try {
            val service = retrofit.create(ApiService::class.java)

            val response = service.download(imageUrl).execute()
            if (response.isNotSuccessful()) {
                // A failed response goes to onError with its message and code, and the body is
                // never read.
                onError(response.message(), response.code())
            } else {
                if (response.body() != null) {
                    download(response.body()!!)
                } else {
                    onError(requestName)
                }
            }
        } catch (ex: Exception) {
            // Any exception, including a network failure inside execute, becomes an error result
            // instead of escaping.
            onError(ex)
        }
    }

    private fun download(responseBody: ResponseBody): Response {
        return try {
            val tempFile = fileManager.createTempFile(".jpg")
            // The body is copied in 2048-byte chunks, and read returns -1 at the end of the
            // stream, which ends the loop.
            val buffer = ByteArray(2048)
            // OkHttp reports -1 when the length is unknown, so a log line can read "500 of -1";
            // the value is used only for logging.
            val fileSize = responseBody.contentLength()
            var fileSizeDownloaded: Long = 0
            val inputStream = responseBody.byteStream()
            val outputStream = FileOutputStream(tempFile)

            // use closes both streams, also when the copy fails.
            inputStream.use { outputStream.use {
                while (true) {
                    val read = inputStream.read(buffer)

                    if (read == -1) {
                        break
                    }

                    outputStream.write(buffer, 0, read)
                    fileSizeDownloaded += read.toLong()
                    LogUtils.print("Download File: $fileSizeDownloaded of $fileSize")
                }

                // The stream is flushed here, and use closes both before hashing, so the hash covers
                // every byte written.
                outputStream.flush()
            } }

            // Naming the file by its content hash gives identical images the same file name.
            val hash = HashUtils.calculateMD5(tempFile)
            val file = fileManager.createDownloadFile(hash, ".jpg")

            // A failed rename produces an error result instead of a DownloadResponse.
            if (fileManager.renameFile(tempFile, file)) DownloadResponse(file) else onError(requestName)
        } catch (ex: IOException) {
            onError(ex)
        }
    }
}
