/*
 * Wraps a list of values of one type so it can be returned as a Response.
 */
package com.zenbemex.syrax.retrofit.models.entity

import com.zenbemex.syrax.retrofit.models.Response

data class ItemsResponse<T>(val items: List<T>) : Response()
