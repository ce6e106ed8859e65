/*
 * Wraps one String; as a data class, two instances are equal when their strings match.
 */
package com.zenbemex.syrax.models.auth

data class Hash(val hash: String)
