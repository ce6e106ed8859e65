/*
 * Maps the Blogs table: a post with title, author, image URL, article body and a Long creation
 * value in fechaHoraAlta, linked to a category and a blog type. As in the other entities,
 * categoriaId and tipoBlogId are the foreign keys that get written, while categoria and tipoBlog
 * are read-only views loaded from them.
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

@Entity( name = "Blogs" )
class Blog(
    @GeneratedValue( strategy = GenerationType.IDENTITY )
    @Id @Column(name = "BlogId" ) val blogId: Int,
    @Column( name = "Titulo" ) var titulo: String,
    @Column(name = "FechaHoraAlta" ) var fechaHoraAlta: Long,
    @Column( name = "Autor" ) var autor: String,
    @Column( name = "ImagenUrl" ) var imagenUrl: String,
    @Column( name = "Articulo" ) var articulo: String,
    @Column( name = "CategoriaId" ) var categoriaId: Int,
    @OneToOne
    @JoinColumn( name = "CategoriaId", insertable = false, updatable = false )
    val categoria: Categoria?,
    @Column( name = "TipoBlogId" ) var tipoBlogId: Int,
    @OneToOne
    @JoinColumn( name = "TipoBlogId", insertable = false, updatable = false )
    val tipoBlog: TipoBlog?,
    @Column( name = "Activo" ) var activo: Boolean
): DTO() {

    /***
     * Constructor para atender a DTO
     */
    constructor(): this( 0 , "", 0, "", "", "", 0, null, 0, null, false )


    /**
     * Includes the whole article text and the nested category and blog type, so the printed result
     * grows with the article.
     */
    override fun toString(): String {
        return "Blog(blogId=$blogId, titulo='$titulo', fechaHoraAlta=$fechaHoraAlta, autor='$autor', imagenUrl='$imagenUrl', articulo='$articulo', categoriaId=$categoriaId, categoria=$categoria, tipoBlogId=$tipoBlogId, tipoBlog=$tipoBlog, activo=$activo)"
    }


}
