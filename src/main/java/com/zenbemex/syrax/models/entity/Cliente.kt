/*
 * Maps a client account row: names, email, phone, password, a birth date held as a Long, an image
 * URL, an active flag and a client type. The type is written through tipoClienteId and read
 * through the linked TipoCliente entity, which JPA fills from the same column but never writes.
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
        name = "Clientes"
)
/**
 * clienteId is set by the database on insert under IDENTITY generation, so new instances can carry
 * any placeholder id.
 */
class Cliente(
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ClienteId")
    val clienteId: Int,
    @Column(name = "Nombres")
    var nombres: String,
    @Column(name = "ApellidoP")
    var apellidoP: String,
    @Column(name = "ApellidoM")
    var apellidoM: String,
    @Column(name = "CorreoElectronico")
    var correoElectronico: String,
    @Column(name = "Telefono")
    var telefono: String,
    @Column(name = "Password")
    var password: String,
    @Column(name = "FechaNacimiento")
    var fechaNacimiento: Long,
    @Column(name = "ImagenUrl")
    var imagenUrl: String,
    @Column(name = "TipoClienteId")
    var tipoClienteId: Int,
    @OneToOne
    @JoinColumn(name = "TipoClienteId", insertable = false, updatable = false)
    val tipoCliente: TipoCliente?,
    @Column(name = "Activo")
    var activo: Boolean
) : DTO() {

    /**
     * Lists every field except password, so that value never appears in this text. The nested
     * tipoCliente is printed through its own toString.
     */
    override fun toString(): String {
        return "Cliente(clienteId=$clienteId, nombres='$nombres', apellidoP='$apellidoP', apellidoM='$apellidoM', " +
                "correoElectronico='$correoElectronico', telefono='$telefono', " +
                "fechaNacimiento=$fechaNacimiento, imagenUrl='$imagenUrl', tipoClienteId=$tipoClienteId, " +
                "tipoCliente=$tipoCliente, activo=$activo)"
    }
}
