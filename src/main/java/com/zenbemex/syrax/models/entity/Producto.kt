/*
 * Maps the Productos table to a JPA entity with a database-generated identity key, a name column
 * and an Activo flag.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO
import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id

/**
 * The entity name Productos is also the name JPQL queries must use for this type.
 */
@Entity(name = "Productos")
class Producto(
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ProductoId")
    val productoId: Int,
    @Column(name = "Producto")
    var producto: String,
    @Column(name = "Activo")
    var activo: Boolean
) : DTO() {
    override fun toString(): String {
        return "Producto(productoId=$productoId, producto='$producto', activo=$activo)"
    }
}
