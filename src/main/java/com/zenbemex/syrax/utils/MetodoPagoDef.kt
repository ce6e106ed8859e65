/*
 * Assigns int ids 1 to 4 to the payment methods, from EFECTIVO to PAYPAL.
 */
package com.zenbemex.syrax.utils

@Retention(AnnotationRetention.SOURCE)
annotation class MetodoPagoDef {
    companion object {
        const val EFECTIVO = 1
        const val DEPOSITO = 2
        const val TRANSFERENCIA = 3
        const val PAYPAL = 4
    }
}
