/*
 * Holds password and hash strings together as a Response subclass.
 */
package com.zenbemex.syrax.models.response

import com.zenbemex.syrax.retrofit.models.Response

data class HashResponse(
    val password : String,
    val hash : String
) : Response()
