/*
 * Maps one cart line: the order it belongs to, the product and product option chosen, the
 * quantity, unit price, total price and tax total. Each foreign key is held twice, once as a plain
 * Int column that JPA writes and once as a read-only linked entity loaded from that same column.
 * Code sets the ids, and reads the linked objects after loading.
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

@Entity(
        name = "Carrito"
)
class Carrito(
        @Id
        @GeneratedValue(strategy = GenerationType.IDENTITY)
        @Column(name = "CarritoId")
        val carritoId: Int,
        @Column(name = "OrdenId")
        var ordenId: Int,
        @Column(name = "ProductoId")
        var productoId: Int,
        @OneToOne
        @JoinColumn(name = "ProductoId", insertable = false, updatable = false)
        val producto: Producto?,
        @Column(name = "OpcionId")
        var opcionId: Int,
        @OneToOne
        @JoinColumn(name = "OpcionId", insertable = false, updatable = false)
        val opcion: OpcionProducto?,
        @Column(name = "Cantidad")
        var cantidad: Int,
        @Column(name = "PrecioUnitario")
        var precioUnitario: Double,
        @Column(name = "PrecioTotal")
        var precioTotal: Double,
        @Column(name = "TotalImpuestos")
        var totalImpuestos: Double
) : DTO() {

        /**
         * Passes 0 as the id and null for both linked entities. IDENTITY generation lets the
         * database assign the real id on insert. The producto and opcion relations stay null on
         * this object until it is loaded again.
         */
        constructor(
                ordenId: Int,
                productoId: Int,
                opcionId: Int,
                cantidad: Int,
                precioUnitario: Double,
                precioTotal: Double,
                totalImpuestos: Double
        ) : this(
                0,
                ordenId,
                productoId,
                null,
                opcionId,
                null,
                cantidad,
                precioUnitario,
                precioTotal,
                totalImpuestos
        )

        override fun toString(): String {
                return "Carrito(carritoId=$carritoId, ordenId=$ordenId, productoId=$productoId, producto=$producto, " +
                        "opcionId=$opcionId, opcion=$opcion, cantidad=$cantidad, precioUnitario=$precioUnitario, " +
                        "precioTotal=$precioTotal, totalImpuestos=$totalImpuestos)"
        }
}
