/*
 * Tests the PUT .../imagen endpoint of each resource end to end. A test inserts a row, serves a
 * freshly drawn JPEG from an in-process HTTP server and PUTs that image's URL. It then checks the
 * answer, the database column and the S3Mock bucket. The companion holds the shared state: the
 * path-to-bytes map the server reads, the server itself and the saved default proxy selector.
 * start must run before any test so that S3Mock, the server and the redirecting selector are live,
 * and stop undoes them.
 */
package com.zenbemex.syrax

import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.springframework.http.HttpMethod

/**
 * PUT .../imagen downloads from a local HTTP server and stores into S3Mock on 9090, both started here. The service
 * fetches only public addresses, so the image URLs name the documentation address [HOST], whose requests the default
 * proxy selector sends to the local server while the tests run.
 */
class ImagenTest : ApiTest() {

    companion object {
        /**
         * The selector compares this against uri.host, so image URLs must use exactly this literal
         * to be redirected.
         */
        private const val HOST = "198.51.100.7"
        private lateinit var s3: StandIn
        /**
         * Keyed by request path, such as /<md5>.jpg. imagen writes it on the test thread and the
         * handler reads it on the server's thread, which is why the map is concurrent. Entries are
         * never removed, so every image stays served for the rest of the class.
         */
        private val images = ConcurrentHashMap<String, ByteArray>()
        /**
         * Binds to an ephemeral loopback port when created, so server.address and its port are
         * known before start. The loopback tests put that port into URLs the service is expected
         * to refuse.
         */
        private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val bytes = images[exchange.requestURI.path]
                // A length of -1 tells HttpServer there is no body, so an unregistered path gets a
                // bodiless 404. The unknown-id test relies on this to make the service's fetch
                // fail.
                exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
                bytes?.let { exchange.responseBody.write(it) }
                exchange.close()
            }
        }
        /**
         * Captured when the companion initialises, before start replaces it. This lets stop
         * restore it and lets select hand every other host to the usual routing.
         */
        private val direct = ProxySelector.getDefault()
        private val proxy = object : ProxySelector() {
            // Only URIs whose host is HOST go through the local server as an HTTP proxy. The
            // handler then looks up the request path, such as /<md5>.jpg, in images.
            override fun select(uri: URI) = if (uri.host == HOST) listOf(Proxy(Proxy.Type.HTTP, server.address)) else direct.select(uri)
            override fun connectFailed(uri: URI?, address: SocketAddress?, ex: IOException?) {}
        }

        @BeforeAll
        @JvmStatic
        fun start() {
            // S3Mock listens on 9090 with sample-bucket created up front. imagen later reads
            // objects back from that bucket by a path-style URL on this port.
            s3 = StandIn(9090, File("target/s3mock.log"), "-jar", "target/s3mock/s3mock-4.11.0-exec.jar",
                "--com.adobe.testing.s3mock.store.initialBuckets=sample-bucket")
            server.start()
            // Set last, once the server is listening, so no redirected request can reach a port
            // that is not yet open.
            ProxySelector.setDefault(proxy)
        }

        @AfterAll
        @JvmStatic
        fun stop() {
            // Restored before the server stops, so no later request in the JVM is routed to a
            // closed port.
            ProxySelector.setDefault(direct)
            server.stop(0)
            s3.close()
        }
    }

    @Test
    fun `a blog's image is stored in S3`() = imagen("/blogs", "blogId", blog(), "Blogs", "blogs")

    @Test
    fun `a client's image is stored in S3`() = imagen("/clientes", "clienteId", cliente(), "Clientes", "clientes")

    @Test
    fun `a docente's image is stored in S3`() = imagen("/docentes", "docenteId", row("Docentes", "DocenteId", "Docente" to "D",
        "Descripcion" to "D", "Biografia" to "B", "ImagenUrl" to "", "Activo" to true), "Docentes", "docentes")

    @Test
    fun `a blog gallery image is stored in S3`() = imagen("/galeria/blog", "galeriaId", galeria(), "GaleriaBlog", "galeria/blogs")

    @Test
    fun `a testimonial's image is stored in S3`() = imagen("/testimoniales", "testimonialId", testimonial(), "Testimoniales", "testimoniales")

    @Test
    fun `a user's image is stored in S3`() {
        val tipoUsuarioId = row("TiposUsuario", "TipoUsuarioId", "TipoUsuario" to "Admin")
        // The e-mail includes nanoTime so that repeated runs insert distinct users.
        val usuarioId = row("Usuarios", "UsuarioId", "NombreCompleto" to "U", "CorreoElectronico" to "u${System.nanoTime()}@instituto.example",
            "Telefono" to "5550000000", "Password" to "", "ImagenUrl" to "", "TipoUsuarioId" to tipoUsuarioId, "Activo" to true)
        imagen("/usuarios", "usuarioId", usuarioId, "Usuarios", "usuarios")
    }

    @Test
    fun `a vacancy's image is stored in S3`() = imagen("/vacantes", "vacanteId", vacante(), "Vacantes", "vacantes")

    /**
     * Each call draws its own image, so the four resources' keys never collide. The horario and
     * pago tests below do the same for their endpoints.
     */
    @Test
    fun `a loopback URL is kept as given and nothing is uploaded`() {
        imagen("/blogs", "blogId", blog(), "Blogs", "blogs", uploads = false)
        imagen("/clientes", "clienteId", cliente(), "Clientes", "clientes", uploads = false)
        imagen("/galeria/blog", "galeriaId", galeria(), "GaleriaBlog", "galeria/blogs", uploads = false)
        imagen("/testimoniales", "testimonialId", testimonial(), "Testimoniales", "testimoniales", uploads = false)
    }

    @Test
    fun `a horario keeps a loopback URL and uploads nothing`() =
        imagen("/horarios", "horarioId", row("Horarios", "HorarioId", "CursoId" to curso(), "ImagenUrl" to ""), "Horarios", "horarios", uploads = false)

    @Test
    fun `a pago keeps a loopback URL as its comprobante and uploads nothing`() {
        val ordenId = row("Ordenes", "OrdenId", "Fecha" to 0L, "MontoTotal" to 100.0, "MontoPagado" to 0.0,
            "ClienteId" to cliente(), "EstadoId" to 1, "Notas" to "")
        val pagoId = row("Pagos", "PagoId", "Pago" to 100.0, "FechaPago" to 0L, "FechaLimite" to 0L, "Referencia" to "R",
            "Comprobante" to "", "OrdenId" to ordenId, "MetodoPagoId" to 1, "EstadoId" to 1)
        // Pagos keeps the URL in its comprobante field. field therefore names both the JSON key
        // and, once capitalised, the Comprobante column.
        imagen("/pagos", "pagoId", pagoId, "Pagos", "pagos", field = "comprobante", uploads = false)
    }

    @Test
    fun `an unknown id answers -21, and a URL that does not answer is kept as given`() {
        // Int.MAX_VALUE is used as an id that no Vacantes row is expected to have, and the answer
        // must carry code -21.
        assertEquals(-21, call(HttpMethod.PUT, "/vacantes/imagen", mapOf("vacanteId" to Int.MAX_VALUE, "imagenUrl" to "x"))["code"].asInt())

        val id = vacante()
        // Nothing is registered under /none.jpg, so the proxied fetch gets a 404. The given URL
        // must then survive unchanged in both the answer and the row.
        val url = "http://$HOST/none.jpg"
        assertEquals(url, call(HttpMethod.PUT, "/vacantes/imagen", mapOf("vacanteId" to id, "imagenUrl" to url))["response"]["entity"]["imagenUrl"].asText())
        assertEquals(url, query("SELECT ImagenUrl FROM Vacantes WHERE VacanteId = ?", id)["ImagenUrl"])
    }

    /**
     * PUTs a newly served image for the row [id] of [table]; checks the URL answered and stored in [field], and that S3
     * holds the image under ci/storage/[folder]/images/<md5>.jpg; or, given the server's loopback URL, that the service
     * [uploads] nothing and keeps that URL.
     */
    private fun imagen(path: String, idField: String, id: Int, table: String, folder: String,
                       field: String = "imagenUrl", uploads: Boolean = true) {
        // A 2x2 RGB image whose first pixel comes from nanoTime. Each call therefore encodes
        // different bytes, gets a different MD5 and lands on an S3 key that no earlier call or run
        // has used.
        val bytes = ByteArrayOutputStream().also {
            ImageIO.write(BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB).apply { setRGB(0, 0, System.nanoTime().toInt()) }, "jpg", it)
        }.toByteArray()
        // BigInteger(1, ...) reads the digest as a positive number, and %032x pads it with leading
        // zeros. The result is always 32 lowercase hex characters, even when the digest starts
        // with zero bytes.
        val md5 = "%032x".format(BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)))
        images["/$md5.jpg"] = bytes
        val key = "ci/storage/$folder/images/$md5.jpg"
        // When uploads is true, the URL names HOST and is proxied. Otherwise it names the server's
        // own loopback address and port, which the service must keep as given without fetching.
        val given = if (uploads) "http://$HOST/$md5.jpg" else "http://127.0.0.1:${server.address.port}/$md5.jpg"
        val expected = if (uploads) "https://sample-bucket.storage.example/$key" else given

        val answer = call(HttpMethod.PUT, "$path/imagen", mapOf(idField to id, "imagenUrl" to given))
        assertEquals(expected, answer["response"]["entity"][field].asText())
        // imagenUrl becomes ImagenUrl and blogId becomes BlogId, so the JSON names also select the
        // checked column and the key column.
        val column = field.replaceFirstChar { it.uppercase() }
        assertEquals(expected, query("SELECT $column FROM $table WHERE ${idField.replaceFirstChar { it.uppercase() }} = ?", id)[column])
        // Reads the object straight from S3Mock. With uploads, the stored bytes must equal the
        // served ones. Without, the fresh key must not exist and the request answers 404.
        val stored = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI("http://127.0.0.1:9090/sample-bucket/$key")).build(),
            HttpResponse.BodyHandlers.ofByteArray())
        if (uploads) assertArrayEquals(bytes, stored.body()) else assertEquals(404, stored.statusCode())
    }

    /**
     * Builds the chain a blog needs: a category with its own category type, plus a blog type. Each
     * inner row's id is fed into the outer row.
     */
    private fun blog() = row("Blogs", "BlogId", "Titulo" to "T", "FechaHoraAlta" to 0L, "Autor" to "A", "ImagenUrl" to "",
        "Articulo" to "A", "CategoriaId" to row("Categorias", "CategoriaId", "Categoria" to "C", "Orden" to 1, "Activo" to true,
            "TipoCategoriaId" to row("TiposCategoria", "TipoCategoriaId", "TipoCategoria" to "T")),
        "TipoBlogId" to row("TiposBlog", "TipoBlogId", "TipoBlog" to "T"), "Activo" to true)

    private fun galeria() = row("GaleriaBlog", "GaleriaId", "BlogId" to 0, "ImagenUrl" to "", "Activo" to true)

    private fun testimonial() = row("Testimoniales", "TestimonialId", "Cliente" to "C", "Curso" to "C", "Descripcion" to "D",
        "ImagenUrl" to "", "Activo" to true)

    private fun vacante() = row("Vacantes", "VacanteId", "Titulo" to "T", "Departamento" to "D", "Descripcion" to "D",
        "Enlace" to "E", "FechaPublicacion" to 0L, "ImagenUrl" to "", "Activo" to true)
}
