/*
 * Maps the Bancos table: a bank name with an active flag and a database-generated id.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO

import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id

@Entity( name = "Bancos" )
class Banco(
        @Id @GeneratedValue( strategy = GenerationType.IDENTITY )
        @Column(name = "BancoId" )
        val bancoId: Int,
        @Column( name = "Banco" ) var banco: String,
        @Column( name = "Activo" ) var activo: Boolean
): DTO() {

    /***
     * Constructores Requeridos
     */
    constructor(): this( 0, "", false)


    /**
     * Quotes the bank name so that an empty or space-padded name stays visible when printed.
     */
    override fun toString(): String {
        return "Banco(bancoId=$bancoId, banco='$banco', activo=$activo)"
    }


}
