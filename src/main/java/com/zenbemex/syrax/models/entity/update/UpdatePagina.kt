/*
 * Pairs an Int with a String, and instances with equal fields compare equal.
 */
package com.zenbemex.syrax.models.entity.update

data class UpdatePagina(
    val paginaId: Int,
    val pagina: String
)
