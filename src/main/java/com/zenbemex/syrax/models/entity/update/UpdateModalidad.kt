package com.zenbemex.syrax.models.entity.update

/**
 * UpdateModalidad
 *
 * Classe de dados para Modalidad.
 *
 * @property modalidadId Identificador da modalidade.
 * @property modalidad Nome da modalidade.
 * @property institucionId Identificador da instituição à qual pertence.
 */
data class UpdateModalidad (
    val modalidadId: Int,
    val modalidad: String,
    val institucionId: Int
)
