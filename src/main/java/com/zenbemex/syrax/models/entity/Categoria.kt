/*
 * Maps a category row with its name, an orden number, an active flag and a category type. The type
 * is stored as tipoCategoriaId and read back as the linked TipoCategoria entity.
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

@Entity(
        name = "Categorias"
)
/**
 * tipoCategoria shares the TipoCategoriaId column but is not insertable or updatable, so changing
 * a category's type means setting tipoCategoriaId.
 */
class Categoria(
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "CategoriaId")
    val categoriaId: Int,
    @Column(name = "Categoria")
    var categoria: String,
    @Column(name = "TipoCategoriaId")
    var tipoCategoriaId: Int,
    @OneToOne
    @JoinColumn(name = "TipoCategoriaId", insertable = false, updatable = false)
    val tipoCategoria: TipoCategoria?,
    @Column(name = "Orden")
    var orden: Int,
    @Column(name = "Activo")
    var activo: Boolean
) : DTO() {

    override fun toString(): String {
        return "Categoria(categoriaId=$categoriaId, categoria='$categoria', tipoCategoriaId=$tipoCategoriaId, " +
                "tipoCategoria=$tipoCategoria, orden=$orden, activo=$activo)"
    }
}
