/*
 * Maps the Paginas table to a JPA entity with a database-generated identity key and one text
 * column. It shares the DTO base type with the other entities.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO
import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id

/**
 * The entity name Paginas is also the name JPQL queries must use for this type.
 */
@Entity(name = "Paginas")
class Pagina(
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "PaginaId")
    val paginaId: Int,
    @Column(name = "Pagina")
    var pagina: String
): DTO() {
    override fun toString(): String {
        return "Pagina(paginaId=$paginaId, pagina='$pagina')"
    }
}
