/*
 * Composite key made of a course id and a client id, so each course and client pair gets one key.
 */
package com.zenbemex.syrax.models.unique

import java.io.Serializable

import javax.persistence.Column
import javax.persistence.Embeddable
import javax.persistence.Id

@Embeddable
data class ReferenciaPagoId(
        @Id
        @Column(name = "CursoId")
        val cursoId: Int,

        @Id
        @Column(name = "ClienteId")
        val clienteId: Int
) : Serializable {
    /**
     * Both ints are quoted, so cursoId 3 with clienteId 9 prints as ReferenciaPagoId(cursoId='3',
     * clienteId='9').
     */
    override fun toString(): String {
        return "ReferenciaPagoId(cursoId='$cursoId', clienteId='$clienteId')"
    }
}
