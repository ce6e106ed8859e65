/*
 * Holds read-only bank details: the beneficiary, CLABE, account and card numbers as strings, plus
 * an Int bank id.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateDatoBancario(
    val datoBancarioId: Int,
    val beneficiario: String,
    val cuentaCLABE: String,
    val numeroCuenta: String,
    val numeroTarjeta: String,
    val bancoId: Int,
)
