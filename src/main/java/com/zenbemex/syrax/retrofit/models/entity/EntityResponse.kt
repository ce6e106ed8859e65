/*
 * Wraps a single value of any type so it can be returned as a Response.
 */
package com.zenbemex.syrax.retrofit.models.entity

import com.zenbemex.syrax.retrofit.models.Response

data class EntityResponse<T>(val entity: T) : Response()
