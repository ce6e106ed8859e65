/*
 * Maps one row of bank details for JPA. The beneficiary, CLABE, account and card numbers are all
 * stored as text. bancoId is the foreign key a save writes, while banco is a read-only association
 * over the same column that JPA fills on load.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO

import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id
import javax.persistence.JoinColumn
import javax.persistence.OneToOne

@Entity(name = "DatosBancarios")
class DatoBancario(
        @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
        @Column(name = "DatoBancarioId") val datoBancarioId: Int,
        @Column(name = "Beneficiario") var beneficiario: String,
        @Column(name = "CuentaCLABE") var cuentaCLABE: String,
        @Column(name = "NumeroCuenta") var numeroCuenta: String,
        @Column(name = "NumeroTarjeta") var numeroTarjeta: String,
        @Column(name = "BancoId") var bancoId: Int,
        @OneToOne @JoinColumn(name = "BancoId", insertable = false, updatable = false)
        val banco: Banco?,
        @Column(name = "Activo") var activo: Boolean
) : DTO() {
    /**
     * Lists every field, including the loaded banco through its own toString, and a null banco
     * appears as the text null.
     */
    override fun toString(): String {
        return "DatoBancario(datoBancarioId=$datoBancarioId, beneficiario='$beneficiario', cuentaCLABE='$cuentaCLABE', " +
                "numeroCuenta='$numeroCuenta', numeroTarjeta='$numeroTarjeta', bancoId=$bancoId, banco=$banco, activo=$activo)"
    }
}
