package com.zenbemex.syrax.models.entity.update

/**
 * UpdateNumeroPago
 *
 * Classe de dados para NumeroPago.
 *
 * @property numeroPagoId Identificador do número de pagamento.
 * @property cursoId Identificador do curso.
 * @property cantidad Quantidade.
 * @property monto Monto.
 * @property descripcion Descrição.
 * @property activo Indica se está ativo.
 */
data class UpdateNumeroPago(
    val numeroPagoId: Int,
    val cursoId: Int,
    val cantidad: Int,
    val monto: Double,
    val descripcion: String,
    val activo: Boolean
)
