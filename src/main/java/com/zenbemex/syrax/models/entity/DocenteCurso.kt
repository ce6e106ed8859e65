/*
 * Maps one row of the DocenteCurso table, which links a docente id to a curso id; the pair forms a
 * composite key described by DocenteCursoId.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO
import com.zenbemex.syrax.models.unique.DocenteCursoId
import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.Id
import javax.persistence.IdClass
import javax.persistence.Table

/*
*************************************
* Table: DocenteCurso
*************************************
*/
@Entity
@Table(name = "DocenteCurso")
@IdClass(DocenteCursoId::class)
class DocenteCurso : DTO {
    /**
     * Neither key part is generated, so both must be set before persisting. JPA requires
     * DocenteCursoId to declare properties with these same names and types.
     */
    @Id
    @Column(name = "DocenteId")
    var docenteId: Int = 0

    @Id
    @Column(name = "CursoId")
    var cursoId: Int = 0

    constructor (docenteId: Int, cursoId: Int) {
        this.docenteId = docenteId
        this.cursoId = cursoId
    }

    constructor()

    override fun toString(): String {
        return "DocenteCurso(docenteId=$docenteId, cursoId=$cursoId)"
    }
}
