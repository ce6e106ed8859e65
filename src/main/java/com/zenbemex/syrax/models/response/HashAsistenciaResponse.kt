/*
 * Wraps one hash string as a Response subclass.
 */
package com.zenbemex.syrax.models.response

import com.zenbemex.syrax.retrofit.models.Response

data class HashAsistenciaResponse(
    val hash : String
) : Response()
