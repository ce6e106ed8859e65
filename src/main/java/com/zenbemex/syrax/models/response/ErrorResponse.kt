/*
 * Carries an Exception as a Response; two instances are equal only when they hold the same
 * exception object.
 */
package com.zenbemex.syrax.models.response

import com.zenbemex.syrax.retrofit.models.Response

data class ErrorResponse (
    val error : Exception
) : Response()
