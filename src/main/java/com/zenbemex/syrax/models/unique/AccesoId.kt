/*
 * Composite key made of a user-type id and a page id, mapped to the TipoUsuarioId and PaginaId
 * columns.
 */
package com.zenbemex.syrax.models.unique

import java.io.Serializable

import javax.persistence.Column
import javax.persistence.Embeddable
import javax.persistence.Id

@Embeddable
data class AccesoId(
        @Id
        @Column(name = "TipoUsuarioId")
        val tipoUsuarioId: Int,

        @Id
        @Column(name = "PaginaId")
        val paginaId: Int
) : Serializable {
    /**
     * Only the printed format changes here, because equality and hashing still come from the data
     * class over both fields.
     */
    override fun toString(): String {
        return "AccesoId(tipoUsuarioId=$tipoUsuarioId, paginaId=$paginaId)"
    }
}
