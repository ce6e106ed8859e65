/*
 * Maps the Programas table to a JPA entity with the same shape as Producto: an identity key, a
 * name and an Activo flag.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO
import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id

/**
 * The entity name Programas is also the name JPQL queries must use.
 */
@Entity(name = "Programas")
class Programa(
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ProgramaId")
    val programaId: Int,
    @Column(name = "Programa")
    var programa: String,
    @Column(name = "Activo")
    var activo: Boolean
) : DTO() {
    override fun toString(): String {
        return "Programa(programaId=$programaId, programa='$programa', activo=$activo)"
    }
}
