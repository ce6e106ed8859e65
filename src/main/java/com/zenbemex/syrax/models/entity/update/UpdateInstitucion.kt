package com.zenbemex.syrax.models.entity.update

/**
 * UpdateInstitucion
 *
 * Classe de dados para Institucion.
 *
 * @property institucionId Identificador da instituição.
 * @property institucion Nome da instituição.
 * @property descripcion Descrição.
 */
data class UpdateInstitucion (
    val institucionId: Int,
    val institucion: String,
    val descripcion: String
)
