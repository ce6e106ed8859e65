package com.zenbemex.syrax.models.entity.update

/**
 * UpdateMenu
 *
 * Classe de dados para Menu.
 *
 * @property menuId Identificador do menu.
 * @property menu Nome do menu.
 * @property destino Destino do menu.
 * @property grupo Grupo do menu.
 * @property orden Ordem.
 */
data class UpdateMenu(
    val menuId: Int,
    val menu: String,
    val destino: String,
    val grupo: String,
    val orden: Int
)
