/*
 * Maps one device record for JPA with no relations, keeping every value as text except
 * codigoVersion.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO

import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.Id

/**
 * The key is a string the caller supplies, with no generated value, so dispositivoId must be set
 * before saving. Saving another instance with the same id addresses the same row, and the entity
 * name also gives the default table name.
 */
@Entity(name = "Dispositivos")
class Dispositivo(
        @Id @Column(name = "DispositivoId") val dispositivoId: String,
        @Column(name = "TokenFirebase") var tokenFirebase: String,
        @Column(name = "VersionAndroid") var versionAndroid: String,
        @Column(name = "NivelBateria") var nivelBateria: String,
        @Column(name = "Localidad") var localidad: String,
        @Column(name = "Fabricante") var fabricante: String,
        @Column(name = "Modelo") var modelo: String,
        @Column(name = "Resolucion") var resolucion: String,
        @Column(name = "CodigoVersion") var codigoVersion: Int,
        @Column(name = "NombreVersion") var nombreVersion: String,
        @Column(name = "UltimaActualization") var ultimaActualization: String
) : DTO() {
    /**
     * Lists all eleven columns, quoting the string ones.
     */
    override fun toString(): String {
        return "Dispositivo(dispositivoId='$dispositivoId', tokenFirebase='$tokenFirebase', versionAndroid='$versionAndroid', " +
                "nivelBateria='$nivelBateria', localidad='$localidad', fabricante='$fabricante', modelo='$modelo', " +
                "resolucion='$resolucion', codigoVersion=$codigoVersion, nombreVersion='$nombreVersion', ultimaActualization='$ultimaActualization')"
    }
}
