package com.zenbemex.syrax.models.entity.update

/**
 * UpdateNotificacion
 *
 * Classe de dados para Notificacion.
 *
 * @property notificacionId Identificador da notificação.
 * @property titulo Título da notificação.
 * @property contenido Conteúdo da notificação.
 * @property destino Destino.
 * @property fecha Data da notificação.
 * @property clienteId Identificador do cliente vinculado.
 * @property tipoNotificacionId Identificador do tipo de notificação vinculado.
 */
data class UpdateNotificacion(
    val notificacionId: Int,
    val titulo: String,
    val contenido: String,
    val destino: String,
    val fecha: Long,
    val clienteId: Int,
    val tipoNotificacionId: Int
)
