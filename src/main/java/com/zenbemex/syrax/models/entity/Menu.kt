/*
 * Maps rows of the Menus table through JPA: a database-generated key plus the label, destino,
 * grupo, orden and active flag of each entry, with a toString that shows them all.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO
import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id

/**
 * The orden column is a plain Int with no constraint here, so equal values in one grupo are
 * allowed and any ordering must be applied by the query.
 */
@Entity(name = "Menus")
class Menu(
    @field:Id
    @field:GeneratedValue(strategy = GenerationType.IDENTITY)
    @field:Column(name = "MenuId")
    val menuId: Int,

    @field:Column(name = "Menu")
    var menu: String,

    @field:Column(name = "Destino")
    var destino: String,

    @field:Column(name = "Grupo")
    var grupo: String,

    @field:Column(name = "Orden")
    var orden: Int,

    @field:Column(name = "Activo")
    var activo: Boolean
) : DTO() {
    override fun toString(): String {
        return "Menu(menuId=$menuId, menu='$menu', destino='$destino', grupo='$grupo', orden=$orden, activo=$activo)"
    }
}
