/*
 * Immutable record of eleven values; every field is a String except codigoVersion, which is an
 * Int.
 */
package com.zenbemex.syrax.models.entity.update

/**
 * The generated equals and hashCode compare all eleven fields.
 */
data class UpdateDispositivo(
    val dispositivoId : String,
    val tokenFirebase : String,
    val versionAndroid : String,
    val nivelBateria : String,
    val localidad : String,
    val fabricante : String,
    val modelo : String,
    val resolucion : String,
    val codigoVersion : Int,
    val nombreVersion : String,
    val ultimaActualization : String
)
