/*
 * Groups a list of Cuestionario items with an inscripcion id and a version number.
 */
package com.zenbemex.syrax.models.body

import com.zenbemex.syrax.models.entity.Cuestionario

data class RegistroCuestionariosBody(
    val inscripcionId: Int,
    val version: Int,
    val items: List<Cuestionario>
)
