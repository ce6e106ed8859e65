/*
 * Holds only clienteId and cursoId as Ints, the first two fields of InscripcionCursoBody.
 */
package com.zenbemex.syrax.models.body

data class InscripcionesCursoBody(val clienteId: Int, val cursoId: Int)
