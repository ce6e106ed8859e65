/*
 * Maps a row of the Horarios table: an image URL for one curso. The Curso entity is loaded through
 * the same CursoId column that holds the plain cursoId value.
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

/*
*************************************
* Table: Horarios
*************************************
*/
@Entity(name = "Horarios")
class Horario : DTO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "HorarioId")
    var horarioId: Int = 0
        private set

    @Column(name = "CursoId")
    var cursoId: Int = 0

    /**
     * Read-only for persistence because it shares CursoId with cursoId, so writes go through
     * cursoId. The private setter lets only the constructors and JPA assign it.
     */
    @OneToOne
    @JoinColumn(name = "CursoId", insertable = false, updatable = false)
    var curso: Curso? = null
        private set

    @Column(name = "ImagenUrl")
    lateinit var imagenUrl: String

    constructor (horarioId: Int, cursoId: Int, curso: Curso?, imagenUrl: String) {
        this.horarioId = horarioId
        this.cursoId = cursoId
        this.curso = curso
        this.imagenUrl = imagenUrl
    }

    constructor()

    /**
     * Embeds curso's own toString output, so the string grows with whatever Curso prints.
     */
    override fun toString(): String {
        return "Horario(horarioId=$horarioId, cursoId=$cursoId, curso=$curso, imagenUrl='$imagenUrl')"
    }
}
