/*
 * Immutable pair of two Int ids, docenteId and cursoId; equality compares both.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdateDocenteCurso(
    val docenteId : Int,
    val cursoId : Int
)
