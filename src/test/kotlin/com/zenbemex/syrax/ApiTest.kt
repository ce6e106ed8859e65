/*
 * Base class for HTTP tests. call and session send JSON to /api/requests and parse the answer,
 * while row and the helpers built on it insert fixture rows directly through JDBC. The fixture
 * helpers chain through default arguments, so calling curso() alone first creates its programa,
 * institucion, turno, producto, opcion and generacion. session keeps a single cookie per test
 * instance. JUnit Jupiter creates a new instance for each test method by default, so a sign-in in
 * one test never carries into another.
 */
package com.zenbemex.syrax

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.boot.test.web.client.TestRestTemplate
import org.springframework.http.HttpEntity
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpMethod
import org.springframework.jdbc.core.JdbcTemplate
import org.springframework.jdbc.core.simple.SimpleJdbcInsert

/**
 * The real application context on a random port, against MariaDB (database syrax_test, or the one
 * that -Dtest.database names), with the SMTP server, the push service and S3 on this machine's
 * stand-ins (GreenMail on 3025, stubs/fcm on 9099, S3Mock on 9090).
 */
@SpringBootTest(
    webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
    properties = [
        "spring.datasource.url=jdbc:mariadb://localhost:3306/\${test.database:syrax_test}?createDatabaseIfNotExist=true",
        "syrax.smtp.host=127.0.0.1", "syrax.smtp.port=3025",
        "syrax.fcm.url=http://127.0.0.1:9099", "syrax.s3.endpoint=http://127.0.0.1:9090",
    ]
)
abstract class ApiTest {

    /**
     * This is TestRestTemplate from the running context, already bound to the random port, so
     * paths need no host.
     */
    @Autowired
    lateinit var rest: TestRestTemplate

    /**
     * Gives tests direct SQL access to the same database the application uses, both for inserting
     * fixtures and for checking results.
     */
    @Autowired
    lateinit var jdbc: JdbcTemplate

    /**
     * Answers are parsed as plain JSON trees, so tests read fields by name instead of binding them
     * to entity classes.
     */
    private val mapper = ObjectMapper()

    fun call(method: HttpMethod, path: String, body: Any? = null): JsonNode {
        // Every path is relative to /api/requests. No cookie is sent, so this call never runs in
        // the signed-in session. A null body becomes HttpEntity.EMPTY.
        val response = rest.exchange("/api/requests$path", method, body?.let { HttpEntity(it) } ?: HttpEntity.EMPTY, String::class.java)
        return mapper.readTree(response.body)
    }

    fun get(path: String) = call(HttpMethod.GET, path)

    /** The session cookie of the last answer that set one. */
    private var cookie: String? = null

    /** [call] in the HTTP session of [cookie], keeping the cookie that the answer sets. */
    fun session(method: HttpMethod, path: String, body: Any? = null): JsonNode {
        // The Cookie header is added only after some answer has set a cookie, so the first session
        // call goes out without one.
        val headers = HttpHeaders().apply { cookie?.let { add(HttpHeaders.COOKIE, it) } }
        val response = rest.exchange("/api/requests$path", method, HttpEntity(body, headers), String::class.java)
        // Only the first Set-Cookie is kept, cut at the first ';' to drop attributes such as Path.
        // An answer without Set-Cookie leaves the previous cookie in place.
        response.headers[HttpHeaders.SET_COOKIE]?.firstOrNull()?.let { cookie = it.substringBefore(';') }
        return mapper.readTree(response.body)
    }

    /** A client made through POST /clientes with [password]; answers its id. */
    fun cliente(correo: String, password: String) = create("/clientes", "clienteId", mapOf("clienteId" to 0,
        "nombres" to "Carla", "apellidoP" to "Vega", "apellidoM" to "Luna", "correoElectronico" to correo, "telefono" to "5553334444",
        "password" to password, "fechaNacimiento" to 0L, "imagenUrl" to "", "activo" to true,
        "tipoClienteId" to row("TiposCliente", "TipoClienteId", "TipoCliente" to "Alumno")))

    /** Signs the client in, in the session of [session]; answers the code. */
    fun clienteSignIn(correo: String, password: String) = session(HttpMethod.POST, "/auth/clientes/inicioSesion",
        mapOf("correoElectronico" to correo, "password" to password, "dispositivoId" to "d1"))["code"].asInt()

    /** POSTs the body and answers the id field [idField] of the stored entity. */
    fun create(path: String, idField: String, body: Any): Int =
        call(HttpMethod.POST, path, body)["response"]["entity"][idField].asInt()

    /**
     * queryForMap expects exactly one row and throws otherwise. COUNT(*) columns come back as
     * Long, which is why the tests compare them with 1L and 0L.
     */
    fun query(sql: String, vararg args: Any): Map<String, Any?> = jdbc.queryForMap(sql, *args)

    /** Inserts one row straight into [table] and answers its generated id. */
    fun row(table: String, idColumn: String, vararg values: Pair<String, Any?>): Int =
        SimpleJdbcInsert(jdbc).withTableName(table).usingGeneratedKeyColumns(idColumn)
            .executeAndReturnKey(mapOf(*values)).toInt()

    /** An active course with every row that its foreign ids need; its opcion has the given price. */
    fun curso(programaId: Int = programa(), institucionId: Int = institucion(), turnoId: Int = turno(),
              precio: Double = 1500.0, maximoAsientos: Int = 10): Int {
        // The producto is created first because ProductoId and the opcion below must share its id.
        // Each default argument also inserts fresh rows, so curso(precio = 900.0) creates a
        // programa, institucion, turno, producto, generacion and an opcion priced 900.0.
        val productoId = producto()
        return row("Cursos", "CursoId", "Codigo" to "C-1", "FechaInicio" to 0L, "FechaFin" to 0L, "FechaLimite" to 0L,
            "HoraInicio" to "09:00", "HoraFin" to "11:00", "NumeroClases" to 10, "DuracionClases" to 2.0,
            "DiasSemana" to "L", "MaximoAsientos" to maximoAsientos, "ProgramaId" to programaId,
            "ProductoId" to productoId, "OpcionId" to opcion(productoId, precio), "InstitucionId" to institucionId,
            "GeneracionId" to generacion(), "TurnoId" to turnoId, "Activo" to true)
    }

    fun producto() = row("Productos", "ProductoId", "Producto" to "Producto", "Activo" to true)

    /** An active opcion of the producto, at the given price, for Segmento 1. */
    fun opcion(productoId: Int, precio: Double = 1500.0) = row("OpcionesProducto", "OpcionId", "Opcion" to "Opcion",
        "ProductoId" to productoId, "Precio" to precio, "Cantidad" to 1, "SegmentoId" to 1, "IVA" to 0.0, "Impuestos" to false, "Activo" to true)

    fun generacion() = row("Generaciones", "GeneracionId", "Generacion" to "2026", "Activo" to true)

    /**
     * With no clienteId this calls the no-password cliente overload, because only that overload
     * accepts no arguments. estadoId defaults to 1, a row this class never inserts.
     */
    fun orden(clienteId: Int = cliente(), estadoId: Int = 1) = row("Ordenes", "OrdenId", "Fecha" to 0L, "MontoTotal" to 1500.0,
        "MontoPagado" to 0.0, "ClienteId" to clienteId, "EstadoId" to estadoId, "Notas" to "")

    /**
     * The default ordenId is built from the clienteId parameter, so the orden belongs to the same
     * client as the inscripcion.
     */
    fun inscripcion(clienteId: Int = cliente(), cursoId: Int = curso(), ordenId: Int = orden(clienteId)) =
        row("Inscripciones", "InscripcionId", "ClienteId" to clienteId, "CursoId" to cursoId, "OrdenId" to ordenId)

    /**
     * Talleres receives its dates and hours as text here, unlike the epoch numbers that curso
     * writes into Cursos.
     */
    fun taller(cursoId: Int = curso()) = row("Talleres", "TallerId", "Taller" to "Taller", "FechaInicio" to "", "FechaFin" to "",
        "Horas" to "2", "Descripcion" to "", "CursoId" to cursoId, "Activo" to true)

    fun docente() = row("Docentes", "DocenteId", "Docente" to "Eva", "Descripcion" to "", "Biografia" to "", "ImagenUrl" to "", "Activo" to true)

    /**
     * Each categoria call also inserts its own TiposCategoria row.
     */
    fun categoria() = row("Categorias", "CategoriaId", "Categoria" to "Categoria", "Orden" to 1, "Activo" to true,
        "TipoCategoriaId" to row("TiposCategoria", "TipoCategoriaId", "TipoCategoria" to "Tipo"))

    /**
     * Passing activo = false lets a test store an inactive area alongside active ones.
     */
    fun area(institucionId: Int, activo: Boolean = true) =
        row("Areas", "AreaId", "Area" to "Area", "InstitucionId" to institucionId, "Activo" to activo)

    fun carrera(areaId: Int, institucionId: Int, activo: Boolean = true) =
        row("Carreras", "CarreraId", "Carrera" to "Carrera", "AreaId" to areaId, "InstitucionId" to institucionId, "Activo" to activo)

    fun escuela(institucionId: Int) = row("Escuelas", "EscuelaId", "Escuela" to "Escuela", "InstitucionId" to institucionId, "Activo" to true)

    fun modalidad(institucionId: Int) =
        row("Modalidades", "ModalidadId", "Modalidad" to "Modalidad", "InstitucionId" to institucionId, "Activo" to true)

    fun programa() = row("Programas", "ProgramaId", "Programa" to "Programa", "Activo" to true)

    fun institucion() = row("Instituciones", "InstitucionId", "Institucion" to "Institucion", "Descripcion" to "D", "Activo" to true)

    fun turno() = row("Turnos", "TurnoId", "Turno" to "Matutino", "Activo" to true)

    /** A client with the given address, stored straight in the table (no password, no email sent). */
    fun cliente(correoElectronico: String = "cliente${System.nanoTime()}@instituto.example"): Int {
        // Each client gets a new TiposCliente row. The System.nanoTime() suffix in the default
        // address keeps repeated calls from sharing an address.
        val tipoClienteId = row("TiposCliente", "TipoClienteId", "TipoCliente" to "Alumno")
        return row("Clientes", "ClienteId", "Nombres" to "Ana", "ApellidoP" to "Lopez", "ApellidoM" to "Ruiz",
            "CorreoElectronico" to correoElectronico, "Telefono" to "5550000000", "Password" to "",
            "FechaNacimiento" to 0L, "ImagenUrl" to "", "TipoClienteId" to tipoClienteId, "Activo" to true)
    }
}
