/*
 * Uploads local files to one S3 bucket and returns URLs for them. The S3 client is built once in
 * init, using credentials decrypted when the companion loads and either the default region or a
 * configured endpoint. Each uploadImage method supplies a folder prefix to uploadImageFolder,
 * which makes the key from that prefix plus the file name, calls upload and then putObject, and
 * finally deletes the local file through FileManager. Uploading a file with the same name to the
 * same folder writes over the earlier object.
 */
package com.zenbemex.syrax.repositories

import com.amazonaws.auth.AWSStaticCredentialsProvider
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.client.builder.AwsClientBuilder.EndpointConfiguration
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3ClientBuilder
import com.amazonaws.services.s3.model.PutObjectResult
import com.zenbemex.syrax.managers.FileManager
import com.zenbemex.syrax.models.response.AWSUploadResponse
import com.zenbemex.syrax.utils.Security
import java.io.File
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.beans.factory.annotation.Value
import org.springframework.stereotype.Repository

@Repository
class AwsRepository(@Value("\${syrax.s3.endpoint}") private val s3Endpoint: String) {

    companion object {
        /**
         * Every folder prefix ends in "/", so uploadImageFolder can append the file name directly.
         */
        private const val IMAGEN_FOLDER_BLOG = "ci/storage/blogs/images/"
        private const val IMAGEN_FOLDER_CLIENTE = "ci/storage/clientes/images/"
        private const val IMAGEN_FOLDER_DOCENTE = "ci/storage/docentes/images/"
        private const val IMAGEN_FOLDER_GALERIA_BLOG = "ci/storage/galeria/blogs/images/"
        private const val IMAGEN_FOLDER_HORARIO = "ci/storage/horarios/images/"
        private const val IMAGEN_FOLDER_TESTIMONIAL = "ci/storage/testimoniales/images/"
        private const val IMAGEN_FOLDER_PAGO = "ci/storage/pagos/images/"
        private const val IMAGEN_FOLDER_USUARIO = "ci/storage/usuarios/images/"
        private const val IMAGEN_FOLDER_VACANTE = "ci/storage/vacantes/images/"
        private const val BASE_URL_S3 = "https://sample-bucket.storage.example"
        private const val ACCESS_KEY_ENCRYPTED = "Dgc/mI9d5sokcZSHGX0Cn4h3uk17Iv8KkQRgWWyCVglqakD0vEGuQ3/yf3ihP1ZAAWvVOScXJQZWI0bAqOttsn=="
        private const val SECRET_KEY_ENCRYPTED = "3xDZ41vOtPxZ4xrquGOHwc+ZCbHKCNiO24jKFBKuz4xg9c+K1IGiDLOyNslrovmivn+d+HX9UnZ8rpExiMa6WbxHDO3zfxaz0xAFhwLgL8R="
        private const val BUCKET_NAME = "sample-bucket"
        // Access and secret keys are stored encrypted and decrypted on load
        private val credentials = BasicAWSCredentials(Security.decryptPassword(ACCESS_KEY_ENCRYPTED), Security.decryptPassword(SECRET_KEY_ENCRYPTED))
    }

    /**
     * Injected after construction, so it is only used at upload time, never in init.
     */
    @Autowired
    private lateinit var fileManager: FileManager

    /**
     * Assigned exactly once, in init.
     */
    private val amazonS3: AmazonS3

    private fun getStorage() = amazonS3

    init {
        amazonS3 = AmazonS3ClientBuilder
            .standard()
            .withCredentials(AWSStaticCredentialsProvider(credentials))
            .apply {
                // Amazon's region, or the endpoint that syrax.s3.endpoint names, with the bucket in the path
                if (s3Endpoint.isEmpty()) {
                    withRegion(Regions.DEFAULT_REGION)
                } else {
                    withEndpointConfiguration(EndpointConfiguration(s3Endpoint, Regions.DEFAULT_REGION.getName()))
                    withPathStyleAccessEnabled(true)
                }
            }
            .build()
        AmazonS3ClientBuilder.standard().setCredentials(AWSStaticCredentialsProvider(credentials))
    }

    /**
     * The URL is built from BASE_URL_S3, a "/" and the key rather than taken from the S3 response;
     * the hash is the ETag that putObject returns.
     */
    fun upload(remotePath: String, file: File): AWSUploadResponse {
        val result = putObject(remotePath, file)
        val url = "$BASE_URL_S3/$remotePath"
        val hash = result.eTag
        return AWSUploadResponse(url, hash)
    }

    private fun putObject(remotePath: String, file: File): PutObjectResult {
        return getStorage().putObject(BUCKET_NAME, remotePath, file)
    }

    /**
     * These wrappers differ only in the folder prefix they pass on.
     */
    fun uploadImageBlog(file: File) : String {
        return uploadImageFolder(file, IMAGEN_FOLDER_BLOG)
    }

    fun uploadImageCliente(file: File) : String {
        return uploadImageFolder(file, IMAGEN_FOLDER_CLIENTE)
    }

    fun uploadImageDocente(file: File) : String {
        return uploadImageFolder(file, IMAGEN_FOLDER_DOCENTE)
    }

    fun uploadImageGaleriaBlog(file: File) : String {
        return uploadImageFolder(file, IMAGEN_FOLDER_GALERIA_BLOG)
    }

    fun uploadImageHorario(file: File) : String {
        return uploadImageFolder(file, IMAGEN_FOLDER_HORARIO)
    }

    fun uploadImageTestimonial(file: File) : String {
        return uploadImageFolder(file, IMAGEN_FOLDER_TESTIMONIAL)
    }

    fun uploadImagePago(file: File) : String {
        return uploadImageFolder(file, IMAGEN_FOLDER_PAGO)
    }

    fun uploadImageUsuario(file: File) : String {
        return uploadImageFolder(file, IMAGEN_FOLDER_USUARIO)
    }

    fun uploadImageVacante(file: File) : String {
        return uploadImageFolder(file, IMAGEN_FOLDER_VACANTE)
    }

    /**
     * For "recibo.jpg" and the pagos folder, the key is "ci/storage/pagos/images/recibo.jpg". The
     * local file is deleted only after upload returns, so if putObject throws, the file stays on
     * disk.
     */
    fun uploadImageFolder(file: File, folder: String) : String {
        val remotePath = folder + file.name
        val url = upload(remotePath, file).url
        fileManager.deleteFile(file)
        return url
    }
}
