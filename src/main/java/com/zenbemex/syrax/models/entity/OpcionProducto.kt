/*
 * Maps the OpcionesProducto table through JPA with a price, a quantity, an IVA value and a flag
 * for impuestos. It links each row to a Producto and a Segmento. Each link uses the same pattern:
 * a writable Int column plus a read-only relation on the same column, with insertable and
 * updatable set to false. Only productoId and segmentoId are persisted. There is no shorter
 * constructor, so callers creating rows must pass a key and null relations themselves.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO
import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id
import javax.persistence.JoinColumn
import javax.persistence.OneToOne

/**
 * The table name is set through the entity name, which also makes OpcionesProducto the name used
 * in JPQL queries.
 */
@Entity(name = "OpcionesProducto")
class OpcionProducto(
    @field:Id
    @field:GeneratedValue(strategy = GenerationType.IDENTITY)
    @field:Column(name = "OpcionId")
    var opcionId: Int,

    @field:Column(name = "Opcion")
    var opcion: String,

    @field:Column(name = "ProductoId")
    var productoId: Int,

    @field:OneToOne
    @field:JoinColumn(name = "ProductoId", insertable = false, updatable = false)
    val producto: Producto?,

    @field:Column(name = "Precio")
    var precio: Double,

    @field:Column(name = "Cantidad")
    var cantidad: Int,

    @field:Column(name = "SegmentoId")
    var segmentoId: Int,

    @field:OneToOne
    @field:JoinColumn(name = "SegmentoId", insertable = false, updatable = false)
    val segmento: Segmento?,

    @field:Column(name = "IVA")
    var iva: Double,

    @field:Column(name = "Impuestos")
    var impuestos: Boolean,

    @field:Column(name = "Activo")
    var activo: Boolean
) : DTO() {
    /**
     * Nests the Producto and Segmento toString output, so one log line can grow long; either part
     * prints as null when that relation is absent.
     */
    override fun toString(): String {
        return "OpcionProducto(opcionId=$opcionId, opcion='$opcion', productoId=$productoId, producto=$producto, precio=$precio, cantidad=$cantidad, segmentoId=$segmentoId, segmento=$segmento, iva=$iva, impuestos=$impuestos, activo=$activo)"
    }
}
