/*
 * Wraps a single Boolean result as a Response subclass.
 */
package com.zenbemex.syrax.models.response

import com.zenbemex.syrax.retrofit.models.Response

data class BoolResponse(
    val result : Boolean
) : Response()
