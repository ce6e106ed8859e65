/*
 * Wraps a single referencia string as a Response subclass.
 */
package com.zenbemex.syrax.models.response

import com.zenbemex.syrax.retrofit.models.Response

data class InscripcionReferenciaResponse(
    val referencia : String
) : Response()
