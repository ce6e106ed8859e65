/*
 * Holds four Int ids, clienteId, cursoId, opcionId and numeroPagoId, in one immutable value.
 */
package com.zenbemex.syrax.models.body

data class InscripcionCursoBody(val clienteId: Int, val cursoId: Int, val opcionId: Int, val numeroPagoId: Int)
