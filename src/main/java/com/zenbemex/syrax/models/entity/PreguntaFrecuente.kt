/*
 * Maps the PreguntasFrecuentes table to a JPA entity holding a question, its answer, an ordering
 * number, an active flag and a category. The category is set through categoriaId. The joined
 * categoria reads the same column but is neither inserted nor updated, so only the Int field
 * changes the stored link.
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

@Entity(name = "PreguntasFrecuentes")
class PreguntaFrecuente(

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "PreguntaId")
    val preguntaId: Int,

    @Column(name = "Pregunta")
    var pregunta: String,

    @Column(name = "Respuesta")
    var respuesta: String,

    @Column(name = "NumeroPregunta")
    var numeroPregunta: Int,

    @Column(name = "CategoriaId")
    var categoriaId: Int,

    @OneToOne
    @JoinColumn(name = "CategoriaId", insertable = false, updatable = false)
    val categoria: Categoria?,

    @Column(name = "Activo")
    var activo: Boolean
) : DTO() {
    /**
     * Includes the joined categoria through its own toString, which prints null when that object
     * is absent.
     */
    override fun toString(): String {
        return "PreguntaFrecuente(preguntaId=$preguntaId, pregunta='$pregunta', respuesta='$respuesta', numeroPregunta=$numeroPregunta, categoriaId=$categoriaId, categoria=$categoria, activo=$activo)"
    }
}
