package com.zenbemex.syrax.models.common

import com.zenbemex.syrax.models.entity.Curso

/***
 * Se utiliza para Union de Tablas: Cupos/Cursos
 */
data class CupoCurso(
    val curso: Curso,
    val cupo: Cupo
)
