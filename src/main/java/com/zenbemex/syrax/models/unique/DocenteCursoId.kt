/*
 * Composite key that pairs a teacher id with a course id, and as a Serializable data class its
 * equality and hash cover both ints.
 */
package com.zenbemex.syrax.models.unique

import java.io.Serializable

import javax.persistence.Column
import javax.persistence.Embeddable
import javax.persistence.Id

@Embeddable
data class DocenteCursoId(
        @Id
        @Column(name = "DocenteId")
        val docenteId: Int,

        @Id
        @Column(name = "CursoId")
        val cursoId: Int
) : Serializable
