/*
 * Holds the string constants from which HTTP requests are assembled: a JSON Content-Type header
 * line, a messaging key, one base path per entity, child suffixes, and path templates with brace
 * placeholders. A full relative path comes from joining a base such as USUARIOS_URL with a suffix
 * or template such as ID_PATH. Only the messaging base and DEFAULT_IMAGE_URL are absolute. Because
 * they are const vals in a companion object, all of them are compile-time constants and can appear
 * as annotation arguments.
 */
package com.zenbemex.syrax.utils

class Endpoints {
    companion object {

        // Constantes
        const val DEFAULT_CONTENT_TYPE = "Content-Type: application/json"

        const val AUTH_KEY_FIREBASE_MESSAGING =
            "key=YOUR_FCM_SERVER_KEY"

        // Peticiones padres
        const val AUTH_URL = "/api/requests/auth"
        const val CORE_URL = "/api/requests/core"

        const val EMAIL_URL = "/api/requests/email"

        // Entidades
        const val ACCESOS_URL = "/api/requests/accesos"
        const val AREAS_URL = "/api/requests/areas"
        const val ASISTENCIAS_URL = "/api/requests/asistencias"
        const val BANCOS_URL = "/api/requests/bancos"
        const val BLOGS_URL = "/api/requests/blogs"
        const val CARRERAS_URL = "/api/requests/carreras"
        const val CARRERAS_ESCUELAS_URL = "/api/requests/carreras/escuelas"
        const val CARRITO_URL = "/api/requests/carrito"
        const val CATEGORIAS_URL = "/api/requests/categorias"
        const val CLIENTES_URL = "/api/requests/clientes"
        const val CODIGOS_URL = "/api/requests/codigos"
        const val CUESTIONARIOS_URL = "/api/requests/cuestionarios"
        const val CURSOS_URL = "/api/requests/cursos"
        /**
         * Multi-word entity names put each word in its own path segment, as "/datos/bancarios"
         * here, instead of joining the words.
         */
        const val DATOS_BANCARIOS_URL = "/api/requests/datos/bancarios"
        const val DISPOSITIVOS_URL = "/api/requests/dispositivos"
        const val DISPOSITIVOS_CLIENTE_URL = "/api/requests/dispositivos/cliente"
        const val DOCENTES_URL = "/api/requests/docentes"
        const val DOCENTES_CURSO_URL = "/api/requests/docentes/curso"
        const val ESCUELAS_URL = "/api/requests/escuelas"
        const val ESTADOS_URL = "/api/requests/estados"
        const val GALERIA_BLOG_URL = "/api/requests/galeria/blog"
        const val GENERACIONES_URL = "/api/requests/generaciones"
        const val HORARIOS_URL = "/api/requests/horarios"
        const val INSCRIPCIONES_URL = "/api/requests/inscripciones"
        const val INSCRIPCIONES_CURSOS_URL = "/api/requests/inscripciones/cursos"
        const val INSCRIPCIONES_TALLERES_URL = "/api/requests/inscripciones/talleres"
        const val INSTITUCIONES_URL = "/api/requests/instituciones"
        const val MENUS_URL = "/api/requests/menus"
        const val METODO_PAGO_URL = "/api/requests/metodos/pago"
        const val MODALIDADES_URL = "/api/requests/modalidades"
        const val NOTIFICACIONES_URL = "/api/requests/notificaciones"
        const val NUMERO_PAGOS_URL = "/api/requests/numero/pagos"
        const val OPCIONES_PRODUCTO_URL = "/api/requests/opciones/producto"
        const val ORDENES_URL = "/api/requests/ordenes"
        const val PAGINAS_URL = "/api/requests/paginas"
        const val PAGOS_URL = "/api/requests/pagos"
        const val PREGUNTAS_FRECUENTES_URL = "/api/requests/preguntas/frecuentes"
        const val PRODUCTOS_URL = "/api/requests/productos"
        const val PROGRAMAS_URL = "/api/requests/programas"
        const val REDES_SOCIALES_URL = "/api/requests/redes/sociales"
        const val SEGMENTOS_URL = "/api/requests/segmentos"
        const val TALLERES_URL = "/api/requests/talleres"
        const val TESTIMONIALES_URL = "/api/requests/testimoniales"
        const val TIPOS_ASISTENCIA_URL = "/api/requests/tipos/asistencia"
        const val TIPOS_BLOG_URL = "/api/requests/tipos/blog"
        const val TIPOS_CATEGORIA_URL = "/api/requests/tipos/categoria"
        const val TIPOS_CLIENTE_URL = "/api/requests/tipos/cliente"
        const val TIPOS_CODIGO_URL = "/api/requests/tipos/codigo"
        const val TIPOS_NOTIFICACION_URL = "/api/requests/tipos/notificacion"
        const val TIPOS_RED_SOCIAL_URL = "/api/requests/tipos/red/social"
        const val TIPOS_USUARIO_URL = "/api/requests/tipos/usuario"
        const val TURNOS_URL = "/api/requests/turnos"
        const val USUARIOS_URL = "/api/requests/usuarios"
        const val VACANTES_URL = "/api/requests/vacantes"

        // Hijos
        const val ENCRYPT_URL = "/encrypt"
        const val DECRYPT_URL = "/decrypt"
        /**
         * This suffix already starts with "/clientes", so joining it to CLIENTES_URL gives
         * ".../clientes/clientes/inicioSesion", while AUTH_URL gives
         * ".../auth/clientes/inicioSesion".
         */
        const val CLIENTES_INICIO_SESION_URL = "/clientes/inicioSesion"
        const val CLIENTES_CERRAR_SESION_URL = "/clientes/cerrarSesion"
        const val USUARIOS_INICIO_SESION_URL = "/usuarios/inicioSesion"
        const val USUARIOS_CERRAR_SESION_URL = "/usuarios/cerrarSesion"
        const val PASSWORD_NUEVO_URL = "/password/nuevo"
        const val PASSWORD_RECUPERACION_URL = "/password/recuperacion"
        const val VERIFICACION_CODIGO_URL = "/verificacion/codigo"

        // Paths
        const val ID_PATH = "/{id}"

        /**
         * Places the id before the action segment. On USUARIOS_URL this gives
         * "/api/requests/usuarios/{id}/enable".
         */
        const val ENABLE_PATH = "/{id}/enable"
        const val DISABLE_PATH = "/{id}/disable"

        /**
         * Here the id comes last, after both action segments.
         */
        const val CHANGE_PASSWORD_PATH = "/change/password/{id}"
        const val BY_IMAGE = "/imagen"

        /**
         * Binds two values, tipoUsuarioId and paginaId.
         */
        const val BY_ACCESO_ID = "/tipo/usuario/{tipoUsuarioId}/pagina/{paginaId}"
        const val BY_AREA_ID = "/area/{areaId}"
        /**
         * Binds three values in this path order: carreraId, escuelaId and modalidadId.
         */
        const val BY_CARRERA_ID_ESCUELA_ID = "/tipo/carrera/{carreraId}/escuela/{escuelaId}/modalidad/{modalidadId}"
        const val BY_CATEGORIA_ID = "/categoria/{categoriaId}"
        const val BY_CURSO_ID = "/curso/{cursoId}"
        const val BY_CLIENTE_ID = "/cliente/{clienteId}"
        const val BY_CURSO_ID_AND_CLIENTE_ID = "/curso/{cursoId}/cliente/{clienteId}"
        const val BY_DISPOSITIVO_ID_CLIENTE_ID = "/dispositivo/{dispositivoId}/cliente/{clienteId}"
        const val BY_DOCENTE_ID = "/docente/{docenteId}"
        const val BY_DOCENTE_ID_CURSO_ID = "/docente/{docenteId}/curso/{cursoId}"

        const val BY_INSTITUCION_ID = "/institucion/{institucionId}"

        const val BY_ORDEN_ID = "/orden/{ordenId}"
        const val BY_PRODUCTO_ID = "/producto/{productoId}"

        const val BY_PRODUCTO_ID_AND_SEGMENTO_ID = "/producto/{productoId}/segmento/{segmentoId}"
        const val BY_TIPO_CATEGORIA_ID = "/tipo/categoria/{tipoCategoriaId}"
        const val BY_TIPO_USUARIO_ID = "/tipo/usuario/{tipoUsuarioId}"
        /**
         * Has no placeholder, unlike the BY_..._ID templates, so nothing in it is substituted.
         */
        const val BY_CORREO_ELECTRONICO = "/correoElectronico"

        const val BY_TIPO_INSTITUCION_AND_PROGRAMA = "/institucion/{institucionId}/programa/{programaId}"

        /**
         * Takes four placeholders in order: institucionId, programaId, generacionId and turnoId.
         */
        const val BY_TIPO_INSTITUCION_AND_PROGRAMA_AND_GENERACION_TURNO =
            "/institucion/{institucionId}/programa/{programaId}/generacion/{generacionId}/turno/{turnoId}"

        const val BY_INSCRIPCION_ID = "/inscripcion/{inscripcionId}"
        /**
         * Splits the date into three separate segments, anio, mes and dia, after the cursoId and
         * clienteId placeholders, for five bindings in all.
         */
        const val BY_CURSO_ID_CLIENTE_ID_FECHA =
            "/curso/{cursoId}/cliente/{clienteId}/fecha/{anio}/{mes}/{dia}"
        const val BY_CURSO_FECHA = "/curso/{cursoId}/fecha/{anio}/{mes}/{dia}"
        /**
         * Has the same "/{id}/action" shape as ENABLE_PATH and DISABLE_PATH.
         */
        const val BY_LEIDO = "/{id}/leido"
        const val BY_GRUPO = "/grupo/{grupo}"

        const val TEST = "/test"
        /**
         * Takes cursoId as its only placeholder. It differs from HASH_ASISTENCIA only in its
         * leading action segment.
         */
        const val CERRAR_ASISTENCIA = "/cerrar/asistencia/curso/{cursoId}"
        const val HASH_ASISTENCIA = "/hash/asistencia/curso/{cursoId}"

        const val INSCRIPCION_CURSO = "/inscripcion/curso"
        const val INSCRIPCION_TALLER = "/inscripcion/taller"
        /**
         * Extends INSCRIPCION_CURSO with cursoId and clienteId placeholders.
         */
        const val INSCRIPCIONES_CURSO_CLIENTE = "/inscripcion/curso/{cursoId}/cliente/{clienteId}"

        /**
         * These registration suffixes are fixed and contain no placeholders.
         */
        const val REGISTRO_CUESTIONARIOS = "/registro/cuestionarios"
        const val REGISTRO_DATOS_ACADEMICOS = "/registro/datos/academicos"
        const val REGISTRO_PAGO = "/registro/pago"
        const val INSCRIPCIONES_CURSOS = "/inscripciones/cursos"
        /**
         * These templates extend INSCRIPCIONES_CURSOS by institution, by turno, or by both, with
         * the institution segment first when both are used.
         */
        const val INSCRIPCIONES_CURSOS_BY_INSTITUCION =
            "/inscripciones/cursos/institucion/{institucionId}"
        const val INSCRIPCIONES_CURSOS_BY_TURNO =
            "/inscripciones/cursos/turno/{turnoId}"

        const val INSCRIPCIONES_CURSOS_BY_INSTITUCION_AND_TURNO =
            "/inscripciones/cursos/institucion/{institucionId}/turno/{turnoId}"

        const val INSCRIPCIONES_TALLERES = "/inscripciones/talleres"
        const val INSCRIPCIONES_TALLERES_BY_TURNO = "/inscripciones/talleres/turno/{turnoId}"

        /**
         * Each of these templates narrows by one more id: areas by institution, careers by
         * institution and area, schools by career, and modalities by career and school.
         */
        const val INSCRIPCION_AREAS_BY_INSTITUCION =
            "/inscripcion/areas/institucion/{institucionId}"

        const val INSCRIPCION_CARRERAS_BY_INSTITUCION_AND_AREA =
            "/inscripcion/carreras/institucion/{institucionId}/area/{areaId}"

        const val INSCRIPCION_ESCUELAS_BY_CARRERA =
            "/inscripcion/escuelas/carrera/{carreraId}"

        const val INSCRIPCION_MODALIDADES_BY_CARRERA_AND_ESCUELA =
            "/inscripcion/modalidades/carrera/{carreraId}/escuela/{escuelaId}"

        const val DOCENTES_BY_CURSO_ID_URL = "/docentes/curso/{cursoId}"
        const val CURSOS_BY_DOCENTE_ID_URL = "/cursos/docente/{docenteId}"
        const val SEGMENTO_BY_CLIENTE_ID_URL = "/segmento/cliente/{clienteId}"

        /**
         * Unlike the relative paths above, this is an absolute base. Appending FIREBASE_PATH_URL
         * to it gives the full send address, with no "/api/requests" prefix.
         */
        const val FIREBASE_NOTIFICATION_URL = "https://fcm.googleapis.com"
        const val FIREBASE_PATH_URL = "/fcm/send"

        /**
         * Absolute, so it needs no parent prefix.
         */
        const val DEFAULT_IMAGE_URL = "https://www.google.com"
    }
}
