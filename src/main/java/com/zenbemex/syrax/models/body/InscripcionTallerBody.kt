/*
 * Shares the first three Int ids of InscripcionCursoBody, but replaces numeroPagoId with a
 * talleres list of Int ids.
 */
package com.zenbemex.syrax.models.body

data class InscripcionTallerBody(val clienteId: Int, val cursoId: Int, val opcionId: Int, val talleres: List<Int>)
