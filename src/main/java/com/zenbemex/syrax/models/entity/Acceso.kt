/*
 * Maps one row of the Accesos table. The row is keyed by the pair of user type id and page id
 * through AccesoId, and it carries four permission flags for reading, writing, updating and
 * deleting. The no-argument constructor gives JPA an instance it can fill.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO
import com.zenbemex.syrax.models.unique.AccesoId

import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.Id
import javax.persistence.IdClass
import javax.persistence.Table

@Entity
@Table( name = "Accesos" )
@IdClass( AccesoId::class )
class Acceso(
        @Id @Column( name = "TipoUsuarioId" ) val tipoUsuarioId: Int,
        @Id @Column( name = "PaginaId" ) val paginaId: Int,
        @Column( name = "Lectura" ) var lectura: Boolean,
        @Column( name = "Escritura" ) var escritura: Boolean,
        @Column( name = "Actualizacion" ) var actualizacion: Boolean,
        @Column( name = "Eliminacion" ) var eliminacion: Boolean
): DTO() {

    /***
     * Constructores Requeridos
     */
    constructor() : this( 0, 0, false, false, false, false)
    /**
     * Prints both key columns and all four flags, with no nested entities.
     */
    override fun toString(): String {
        return "Acceso(tipoUsuarioId=$tipoUsuarioId, paginaId=$paginaId, lectura=$lectura, escritura=$escritura, actualizacion=$actualizacion, eliminacion=$eliminacion)"
    }

}
