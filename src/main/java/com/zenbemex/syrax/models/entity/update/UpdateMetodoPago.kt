package com.zenbemex.syrax.models.entity.update

/**
 * UpdateMetodoPago
 *
 * Classe de dados para MetodoPago.
 *
 * @property metodoPagoId Identificador do método de pagamento.
 * @property metodoPago Descrição do método de pagamento.
 */
data class UpdateMetodoPago(
    val metodoPagoId: Int,
    val metodoPago: String
)
