/*
 * Maps a row of the GaleriaBlog table: one image URL attached to a blog id, with an active flag
 * and a database-generated key.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO
import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id

/*
*************************************
* Table: GaleriaBlog
*************************************
*/
@Entity(name = "GaleriaBlog")
class GaleriaBlog : DTO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "GaleriaId")
    var galeriaId: Int = 0
        private set

    /**
     * A plain integer column with no mapped association, so no blog object is loaded and nothing
     * here checks that the id exists.
     */
    @Column(name = "BlogId")
    var blogId: Int = 0

    @Column(name = "ImagenUrl")
    lateinit var imagenUrl: String

    @Column(name = "Activo")
    var activo: Boolean = false

    constructor (galeriaId: Int, blogId: Int, imagenUrl: String, activo: Boolean) {
        this.galeriaId = galeriaId
        this.blogId = blogId
        this.imagenUrl = imagenUrl
        this.activo = activo
    }

    /**
     * JPA needs this to create instances when reading rows. It leaves imagenUrl unset until the
     * provider or a caller fills it.
     */
    constructor()

    override fun toString(): String {
        return "GaleriaBlog(galeriaId=$galeriaId, blogId=$blogId, imagenUrl='$imagenUrl', activo=$activo)"
    }
}
