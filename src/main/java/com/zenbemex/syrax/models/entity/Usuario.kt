/*
 * Maps a user row in Usuarios: name, email, phone, password, image URL, an Activo flag and the
 * user's type. The type foreign key TipoUsuarioId is written through the plain tipoUsuarioId
 * column, while the tipoUsuario association reads the matching TipoUsuario row on that same
 * column.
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

/**
 * Both tipoUsuarioId and tipoUsuario map column TipoUsuarioId; the association is marked
 * insertable=false and updatable=false, so only tipoUsuarioId is written and changing it does not
 * refresh tipoUsuario in memory.
 */
@Entity(name = "Usuarios")
class Usuario(
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "UsuarioId")
    val usuarioId: Int,

    @Column(name = "NombreCompleto")
    var nombreCompleto: String,

    @Column(name = "CorreoElectronico")
    var correoElectronico: String,

    @Column(name = "Telefono")
    var telefono: String,

    @Column(name = "Password")
    var password: String,

    @Column(name = "ImagenUrl")
    var imagenUrl: String,

    @Column(name = "TipoUsuarioId")
    var tipoUsuarioId: Int,

    @OneToOne
    @JoinColumn(name = "TipoUsuarioId", insertable = false, updatable = false)
    val tipoUsuario: TipoUsuario?,

    @Column(name = "Activo")
    var activo: Boolean

): DTO() {

    /**
     * Without arguments, tipoUsuario is null and tipoUsuarioId is 0 until JPA loads the row.
     */
    constructor(): this(0, "", "", "", "", "", 0, null, false)

    /**
     * Lists every field except password.
     */
    override fun toString(): String {
        return "Usuario(usuarioId=$usuarioId, nombreCompleto='$nombreCompleto', correoElectronico='$correoElectronico', telefono='$telefono', imagenUrl='$imagenUrl', tipoUsuarioId=$tipoUsuarioId, tipoUsuario=$tipoUsuario, activo=$activo)"
    }

}
