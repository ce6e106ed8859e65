/*
 * Stores each social network type as a row of TiposRedSocial, with an identity-generated integer
 * key and a text name that can be changed.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO

import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id

@Entity(name = "TiposRedSocial")
class TipoRedSocial(
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "TipoRedSocialId")
    val tipoRedSocialId: Int,

    @Column(name = "TipoRedSocial")
    var tipoRedSocial: String

): DTO() {

    /**
     * Gives JPA the no-argument constructor it requires; the real key replaces 0 once a row is
     * loaded.
     */
    constructor(): this(0, "")

    override fun toString(): String {
        return "TipoRedSocial(tipoRedSocialId=$tipoRedSocialId, tipoRedSocial='$tipoRedSocial')"
    }

}
