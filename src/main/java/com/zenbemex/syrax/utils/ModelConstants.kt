/*
 * Gives table and column names as string constants, so code can refer to a name by symbol instead
 * of repeating a literal. Table names come first. Column names follow, grouped under the table
 * whose region declares them. Every member lives in the companion object, so it is read as
 * ModelConstants.NAME without creating an instance. Each is a const val String, which makes it a
 * compile-time constant usable in annotation arguments, when branches and other constant
 * expressions.
 */
package com.zenbemex.syrax.utils

/**
 * The class body has nothing but the companion, so an instance of ModelConstants carries no state
 * and every name is reached through the class itself.
 */
class ModelConstants {

    companion object {

        // region Tablas

        const val TABLE_ACCESOS = "Accesos"
        /**
         * Table values are PascalCase and mostly plural, as Areas, while the key column takes the
         * singular plus Id, here AreaId; Carrito, GaleriaBlog and DocenteCurso are the exceptions
         * that are not plural. The list is in alphabetical order by value, so a duplicate or
         * missing table stands out when one is added.
         */
        const val TABLE_AREAS = "Areas"
        const val TABLE_ASISTENCIAS = "Asistencias"
        const val TABLE_BANCOS = "Bancos"
        const val TABLE_BLOGS = "Blogs"
        const val TABLE_CARRERAS = "Carreras"
        /**
         * No region below declares columns for CarrerasEscuelas, and none does for Accesos,
         * DispositivosCliente or DocenteCurso either; only names declared under other tables exist
         * in this object for them.
         */
        const val TABLE_CARRERAS_ESCUELAS = "CarrerasEscuelas"
        const val TABLE_CARRITO = "Carrito"
        const val TABLE_CATEGORIAS = "Categorias"
        const val TABLE_CLIENTES = "Clientes"
        const val TABLE_CODIGOS = "Codigos"
        const val TABLE_CUESTIONARIOS = "Cuestionarios"
        const val TABLE_CURSOS = "Cursos"
        const val TABLE_DATOS_BANCARIOS = "DatosBancarios"
        const val TABLE_DISPOSITIVOS = "Dispositivos"
        const val TABLE_DISPOSITIVOS_CLIENTE = "DispositivosCliente"
        const val TABLE_DOCENTE_CURSO = "DocenteCurso"
        const val TABLE_DOCENTES = "Docentes"
        const val TABLE_ESCUELAS = "Escuelas"
        const val TABLE_ESTADOS = "Estados"
        const val TABLE_GALERIA_BLOG = "GaleriaBlog"
        const val TABLE_GENERACIONES = "Generaciones"
        const val TABLE_HORARIOS = "Horarios"
        const val TABLE_INSCRIPCIONES = "Inscripciones"
        const val TABLE_INSCRIPCIONES_CURSOS = "InscripcionesCursos"
        const val TABLE_INSCRIPCIONES_TALLERES = "InscripcionesTalleres"
        const val TABLE_INSTITUCIONES = "Instituciones"
        const val TABLE_MENUS = "Menus"
        const val TABLE_METODOS_PAGO = "MetodosPago"
        const val TABLE_MODALIDADES = "Modalidades"
        const val TABLE_NOTIFICACIONES = "Notificaciones"
        const val TABLE_NUMERO_PAGOS = "NumeroPagos"
        const val TABLE_OPCIONES_PRODUCTO = "OpcionesProducto"
        const val TABLE_ORDENES = "Ordenes"
        const val TABLE_PAGINAS = "Paginas"
        const val TABLE_PAGOS = "Pagos"
        const val TABLE_PREGUNTAS_FRECUENTES = "PreguntasFrecuentes"
        const val TABLE_PRODUCTOS = "Productos"
        const val TABLE_PROGRAMAS = "Programas"
        const val TABLE_REDES_SOCIALES = "RedesSociales"
        const val TABLE_SEGMENTOS = "Segmentos"
        const val TABLE_TALLERES = "Talleres"
        const val TABLE_TESTIMONIALES = "Testimoniales"
        const val TABLE_TIPOS_ASISTENCIA = "TiposAsistencia"
        const val TABLE_TIPOS_BLOG = "TiposBlog"
        const val TABLE_TIPOS_CATEGORIA = "TiposCategoria"
        const val TABLE_TIPOS_CLIENTE = "TiposCliente"
        const val TABLE_TIPOS_CODIGO = "TiposCodigo"
        const val TABLE_TIPOS_NOTIFICACION = "TiposNotificacion"
        const val TABLE_TIPOS_RED_SOCIAL = "TiposRedSocial"
        const val TABLE_TIPOS_USUARIO = "TiposUsuario"
        const val TABLE_TURNOS = "Turnos"
        const val TABLE_USUARIOS = "Usuarios"
        const val TABLE_VACANTES = "Vacantes"

        //endregion

        //region Generales

        const val COLUMN_LECTURA = "Lectura"
        /**
         * The four names from Lectura to Eliminacion sit in a general group rather than under a
         * table region, so their placement ties them to no single table.
         */
        const val COLUMN_ESCRITURA = "Escritura"
        const val COLUMN_ACTUALIZACION = "Actualizacion"
        const val COLUMN_ELIMINACION = "Eliminacion"

        //endregion

        // region Áreas

        const val COLUMN_AREA_ID = "AreaId"
        /**
         * A table's main text column is commonly the singular without the Id suffix, as Area
         * beside AreaId; Banco, Carrera, Categoria, Escuela, Estado and most later regions repeat
         * this pair pattern.
         */
        const val COLUMN_AREA = "Area"

        // endregion

        // region Asistencias

        const val COLUMN_ASISTENCIA_ID = "AsistenciaId"
        /**
         * A moment is split across four columns, Anio, Mes, Dia and Hora; these constants fix only
         * the names and say nothing about the range or format of the values stored.
         */
        const val COLUMN_ANIO = "Anio"
        const val COLUMN_MES = "Mes"
        const val COLUMN_DIA = "Dia"
        const val COLUMN_HORA = "Hora"

        // endregion

        // region Bancos

        const val COLUMN_BANCO_ID = "BancoId"
        const val COLUMN_BANCO = "Banco"

        // endregion

        // region Blogs

        const val COLUMN_BLOG_ID = "BlogId"
        /**
         * Names are shared by text, not by table: a constant declared in one region, such as
         * FechaHoraAlta here, names a column of that exact spelling wherever code uses it,
         * whatever the table.
         */
        const val COLUMN_FECHA_HORA_ALTA = "FechaHoraAlta"
        const val COLUMN_AUTOR = "Autor"
        const val COLUMN_ARTICULO = "Articulo"

        // endregion

        // region Carreras

        const val COLUMN_CARRERA_ID = "CarreraId"
        const val COLUMN_CARRERA = "Carrera"

        // endregion

        // region Carrito

        const val COLUMN_CARRITO_ID = "CarritoId"
        /**
         * Cantidad, PrecioUnitario, PrecioTotal and TotalImpuestos only name columns; no relation
         * among them, such as a total from quantity times unit price, is computed or enforced
         * here.
         */
        const val COLUMN_CANTIDAD = "Cantidad"
        const val COLUMN_PRECIO_UNITARIO = "PrecioUnitario"
        const val COLUMN_PRECIO_TOTAL = "PrecioTotal"
        const val COLUMN_TOTAL_IMPUESTOS = "TotalImpuestos"

        // endregion

        // region Categorias

        const val COLUMN_CATEGORIA_ID = "CategoriaId"
        const val COLUMN_CATEGORIA = "Categoria"

        // endregion

        // region Clientes

        const val COLUMN_CLIENTE_ID = "ClienteId"
        /**
         * A person's name is split into Nombres, ApellidoP and ApellidoM here, while a separate
         * NombreCompleto constant is declared under Usuarios; the two are distinct strings and are
         * not interchangeable.
         */
        const val COLUMN_NOMBRES = "Nombres"
        const val COLUMN_APELLIDO_P = "ApellidoP"
        const val COLUMN_APELLIDO_M = "ApellidoM"
        const val COLUMN_IMAGEN_URL = "ImagenUrl"

        // endregion

        // region Códigos

        const val COLUMN_CODIGO_ID = "CodigoId"
        const val COLUMN_CODIGO = "Codigo"

        // endregion

        // region Cuestionarios

        const val COLUMN_CUESTIONARIO_ID = "CuestionarioId"
        /**
         * Version is a distinct string from CodigoVersion and NombreVersion declared under
         * Dispositivos, so using one where another is meant names a different column.
         */
        const val COLUMN_VERSION = "Version"

        // endregion

        // region Cursos

        const val COLUMN_CURSO_ID = "CursoId"
        /**
         * Calendar days and times of day are separate columns: FechaInicio, FechaFin and
         * FechaLimite for dates, HoraInicio and HoraFin for times.
         */
        const val COLUMN_FECHA_INICIO = "FechaInicio"
        const val COLUMN_FECHA_FIN = "FechaFin"
        const val COLUMN_FECHA_LIMITE = "FechaLimite"
        const val COLUMN_HORA_INICIO = "HoraInicio"
        const val COLUMN_HORA_FIN = "HoraFin"
        const val COLUMN_NUMERO_CLASES = "NumeroClases"
        const val COLUMN_DURACION_CLASES = "DuracionClases"
        const val COLUMN_DIAS_SEMANA = "DiasSemana"
        const val COLUMN_MAXIMO_ASIENTOS = "MaximoAsientos"

        // endregion

        // region Datos Bancarios

        const val COLUMN_DATO_BANCARIO_ID = "DatoBancarioId"
        const val COLUMN_BENEFICIARIO = "Beneficiario"
        /**
         * CuentaCLABE keeps CLABE in capitals inside the value, so any comparison of names that is
         * case-sensitive needs exactly this spelling.
         */
        const val COLUMN_CUENTA_CLABE = "CuentaCLABE"
        const val COLUMN_NUMERO_CUENTA = "NumeroCuenta"
        const val COLUMN_NUMERO_TARJETA = "NumeroTarjeta"

        // endregion

        // region Dispositivos

        const val COLUMN_DISPOSITIVO_ID = "DispositivoId"
        const val COLUMN_TOKEN_FIREBASE = "TokenFirebase"
        const val COLUMN_VERSION_ANDROID = "VersionAndroid"
        const val COLUMN_NIVEL_BATERIA = "NivelBateria"
        const val COLUMN_LOCALIDAD = "Localidad"
        const val COLUMN_FABRICANTE = "Fabricante"
        const val COLUMN_MODELO = "Modelo"
        const val COLUMN_RESOLUCION = "Resolucion"
        const val COLUMN_CODIGO_VERSION = "CodigoVersion"
        const val COLUMN_NOMBRE_VERSION = "NombreVersion"
        const val COLUMN_ULTIMA_ACTUALIZACION = "UltimaActualization"
        const val COLUMN_FECHA_ACTUALIZACION = "FechaActualizacion"

        // endregion

        // region Docentes

        const val COLUMN_DOCENTE_ID = "DocenteId"
        const val COLUMN_DOCENTE = "Docente"
        /**
         * Descripcion is declared under Docentes, but as a plain string it names a Descripcion
         * column in whatever table a caller pairs it with.
         */
        const val COLUMN_DESCRIPCION = "Descripcion"
        const val COLUMN_BIOGRAFIA = "Biografia"

        // endregion

        // region Escuelas

        const val COLUMN_ESCUELA_ID = "EscuelaId"
        const val COLUMN_ESCUELA = "Escuela"

        // endregion

        // region Estados

        const val COLUMN_ESTADO_ID = "EstadoId"
        const val COLUMN_ESTADO = "Estado"

        // endregion

        // region Galería Blog

        const val COLUMN_GALERIA_ID = "GaleriaId"

        // endregion

        // region Generaciones

        const val COLUMN_GENERACION_ID = "GeneracionId"
        const val COLUMN_GENERACION = "Generacion"

        // endregion

        // region Horarios

        const val COLUMN_HORARIO_ID = "HorarioId"

        // endregion

        // region Inscripciones

        const val COLUMN_INSCRIPCION_ID = "InscripcionId"
        const val COLUMN_SELECCIONADO = "Seleccionado"

        // endregion

        // region Inscripciones Cursos

        const val COLUMN_INSCRIPCION_CURSO_ID = "InscripcionCursoId"
        const val COLUMN_OTRO = "Otro"

        // endregion

        // region Inscripciones Talleres

        const val COLUMN_INSCRIPCION_TALLER_ID = "InscripcionTallerId"

        // endregion

        // region Instituciones

        const val COLUMN_INSTITUCION_ID = "InstitucionId"
        /**
         * Several regions repeat the Id and text pair, here InstitucionId and Institucion, and the
         * text name equals the id name minus its trailing Id.
         */
        const val COLUMN_INSTITUCION = "Institucion"

        // endregion

        // region Menús

        const val COLUMN_MENU_ID = "MenuId"
        const val COLUMN_MENU = "Menu"
        const val COLUMN_DESTINO = "Destino"
        const val COLUMN_GRUPO = "Grupo"

        // endregion

        // region Métodos de Pago

        const val COLUMN_METODO_PAGO_ID = "MetodoPagoId"
        const val COLUMN_METODO_PAGO = "MetodoPago"

        // endregion

        // region Modalidades

        const val COLUMN_MODALIDAD_ID = "ModalidadId"
        const val COLUMN_MODALIDAD = "Modalidad"

        // endregion

        // region Notificaciones

        const val COLUMN_NOTIFICACION_ID = "NotificacionId"
        const val COLUMN_TITULO = "Titulo"
        const val COLUMN_CONTENIDO = "Contenido"
        const val COLUMN_FECHA = "Fecha"
        /**
         * Fecha is the bare date name, distinct from the longer FechaPago, FechaInicio and
         * FechaPublicacion declared elsewhere in this object.
         */
        const val COLUMN_LEIDO = "Leido"

        // endregion

        // region Números de Pagos

        const val COLUMN_NUMERO_PAGO_ID = "NumeroPagoId"
        const val COLUMN_MONTO = "Monto"

        // endregion

        // region Opciones de Producto

        const val COLUMN_OPCION_ID = "OpcionId"
        const val COLUMN_OPCION = "Opcion"

        // endregion

        // region Órdenes

        const val COLUMN_ORDEN_ID = "OrdenId"
        const val COLUMN_MONTO_TOTAL = "MontoTotal"
        /**
         * MontoTotal and MontoPagado are separate columns; nothing here derives one from the other
         * or from Monto under NumeroPagos.
         */
        const val COLUMN_MONTO_PAGADO = "MontoPagado"
        const val COLUMN_NOTAS = "Notas"

        // endregion

        // region Páginas

        const val COLUMN_PAGINA_ID = "PaginaId"
        const val COLUMN_PAGINA = "Pagina"

        // endregion

        // region Pagos

        const val COLUMN_PAGO_ID = "PagoId"
        const val COLUMN_PAGO = "Pago"
        const val COLUMN_FECHA_PAGO = "FechaPago"
        const val COLUMN_REFERENCIA = "Referencia"
        const val COLUMN_COMPROBANTE = "Comprobante"

        // endregion

        // region Preguntas Frecuentes

        const val COLUMN_PREGUNTA_ID = "PreguntaId"
        const val COLUMN_PREGUNTA = "Pregunta"
        const val COLUMN_RESPUESTA = "Respuesta"
        const val COLUMN_NUMERO_PREGUNTA = "NumeroPregunta"
        /**
         * Orden is a different string from the table name Ordenes and from the key OrdenId, so
         * picking the wrong one of the three names a different object.
         */
        const val COLUMN_ORDEN = "Orden"

        // endregion

        // region Productos

        const val COLUMN_PRODUCTO_ID = "ProductoId"
        const val COLUMN_PRODUCTO = "Producto"
        const val COLUMN_PRECIO = "Precio"
        /**
         * IVA is the only column value written in all capitals, and Impuestos is a separate column
         * declared next to it.
         */
        const val COLUMN_IVA = "IVA"
        const val COLUMN_IMPUESTOS = "Impuestos"

        // endregion

        // region Programas

        const val COLUMN_PROGRAMA_ID = "ProgramaId"
        const val COLUMN_PROGRAMA = "Programa"

        // endregion

        // region Redes Sociales

        const val COLUMN_RED_SOCIAL_ID = "RedSocialId"
        const val COLUMN_RED_SOCIAL_URL = "RedSocialUrl"

        // endregion

        // region Segmento

        const val COLUMN_SEGMENTO_ID = "SegmentoId"
        const val COLUMN_SEGMENTO = "Segmento"

        // endregion

        // region Talleres

        const val COLUMN_TALLER_ID = "TallerId"
        const val COLUMN_TALLER = "Taller"
        const val COLUMN_HORAS = "Horas"

        // endregion

        // region Testimoniales

        const val COLUMN_TESTIMONIAL_ID = "TestimonialId"
        /**
         * Cliente and Curso here carry no Id suffix and are separate strings from ClienteId and
         * CursoId declared earlier.
         */
        const val COLUMN_CLIENTE = "Cliente"
        const val COLUMN_CURSO = "Curso"

        // endregion

        // region Tipos de Asistencia

        const val COLUMN_TIPO_ASISTENCIA_ID = "TipoAsistenciaId"
        /**
         * Every Tipos table follows the same pair, a TipoXId key and a TipoX text column, for
         * example TipoAsistenciaId with TipoAsistencia; the table name itself is plural,
         * TiposAsistencia.
         */
        const val COLUMN_TIPO_ASISTENCIA = "TipoAsistencia"

        // endregion

        // region Tipos de Blog

        const val COLUMN_TIPO_BLOG_ID = "TipoBlogId"
        const val COLUMN_TIPO_BLOG = "TipoBlog"

        // endregion

        // region Tipos de Categorias

        const val COLUMN_TIPO_CATEGORIA_ID = "TipoCategoriaId"
        const val COLUMN_TIPO_CATEGORIA = "TipoCategoria"

        // endregion

        // region Tipos de Cliente

        const val COLUMN_TIPO_CLIENTE_ID = "TipoClienteId"
        const val COLUMN_TIPO_CLIENTE = "TipoCliente"

        // endregion

        // region Tipos de Código

        const val COLUMN_TIPO_CODIGO_ID = "TipoCodigoId"
        const val COLUMN_TIPO_CODIGO = "TipoCodigo"

        // endregion

        // region Tipos de Notificaciones

        const val COLUMN_TIPO_NOTIFICACION_ID = "TipoNotificacionId"
        const val COLUMN_TIPO_NOTIFICACION = "TipoNotificacion"

        // endregion

        // region Tipos de Red Social

        const val COLUMN_TIPO_RED_SOCIAL_ID = "TipoRedSocialId"
        const val COLUMN_TIPO_RED_SOCIAL = "TipoRedSocial"

        // endregion

        // region Tipos de Usuario

        const val COLUMN_TIPO_USUARIO_ID = "TipoUsuarioId"
        const val COLUMN_TIPO_USUARIO = "TipoUsuario"

        // endregion

        // region Turnos

        const val COLUMN_TURNO_ID = "TurnoId"
        const val COLUMN_TURNO = "Turno"

        // endregion

        // region Usuarios

        const val COLUMN_USUARIO_ID = "UsuarioId"
        const val COLUMN_NOMBRE_COMPLETO = "NombreCompleto"
        const val COLUMN_CORREO_ELECTRONICO = "CorreoElectronico"
        const val COLUMN_TELEFONO = "Telefono"
        const val COLUMN_PASSWORD = "Password"
        const val COLUMN_FECHA_NACIMIENTO = "FechaNacimiento"
        const val COLUMN_ACTIVO = "Activo"

        // endregion

        // region Vacantes

        const val COLUMN_VACANTE_ID = "VacanteId"
        /**
         * Two constants with the same name do not compile, but two with the same value do, so
         * check the existing strings before declaring a new one.
         */
        const val COLUMN_DEPARTAMENTO = "Departamento"
        const val COLUMN_ENLACE = "Enlace"
        const val COLUMN_FECHA_PUBLICACION = "FechaPublicacion"

        // endregion

    }

}
