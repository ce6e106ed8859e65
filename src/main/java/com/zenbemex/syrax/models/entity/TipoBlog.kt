/*
 * Maps the TiposBlog entity to an identity-generated integer key plus a single text label, and
 * inherits from DTO.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO

import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id

@Entity(name = "TiposBlog")
class TipoBlog (
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "TipoBlogId")
    val tipoBlogId: Int,

    @Column(name = "TipoBlog")
    var tipoBlog: String

): DTO() {

    /**
     * Required by JPA, which builds the object empty and then fills in tipoBlogId and tipoBlog
     * from the row.
     */
    constructor(): this(0, "")

    override fun toString(): String {
        return "TipoBlog(tipoBlogId=$tipoBlogId, tipoBlog='$tipoBlog')"
    }

}
