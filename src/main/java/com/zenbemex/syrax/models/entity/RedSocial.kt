/*
 * Maps the RedesSociales table to a JPA entity for one URL, linked by docenteId and typed by
 * tipoRedSocialId. The type is written only through that Int column. The joined tipoRedSocial
 * reads the same column and is never inserted or updated by this entity.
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

@Entity(name = "RedesSociales")
class RedSocial(
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "RedSocialId")
    val redSocialId: Int,

    @Column(name = "RedSocialUrl")
    var redSocialUrl: String,

    @Column(name = "DocenteId")
    var docenteId: Int,

    @Column(name = "TipoRedSocialId")
    var tipoRedSocialId: Int,

    @OneToOne
    @JoinColumn(name = "TipoRedSocialId", insertable = false, updatable = false)
    val tipoRedSocial: TipoRedSocial?,

    @Column(name = "Activo")
    var activo: Boolean
) : DTO() {
    /**
     * Includes the joined tipoRedSocial through its own toString, which prints null when that
     * object is absent.
     */
    override fun toString(): String {
        return "RedSocial(redSocialId=$redSocialId, redSocialUrl='$redSocialUrl', docenteId=$docenteId, tipoRedSocialId=$tipoRedSocialId, tipoRedSocial=$tipoRedSocial, activo=$activo)"
    }
}
