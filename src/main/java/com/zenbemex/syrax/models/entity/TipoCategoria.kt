/*
 * Persists a category type as a row of TiposCategoria, holding a database-generated integer key
 * and an editable name column.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO

import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id

@Entity(name = "TiposCategoria")
class TipoCategoria (
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "TipoCategoriaId")
    val tipoCategoriaId: Int,

    @Column(name = "TipoCategoria")
    var tipoCategoria: String

): DTO() {

    /**
     * Lets JPA instantiate the entity without arguments; real values overwrite the 0 id and empty
     * name when a row is loaded.
     */
    constructor(): this(0, "")

    override fun toString(): String {
        return "TipoCategoria(tipoCategoriaId=$tipoCategoriaId, tipoCategoria='$tipoCategoria')"
    }

}
