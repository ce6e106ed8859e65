/*
 * Holds one String in a data class, which gives value-based equals, hashCode and copy.
 */
package com.zenbemex.syrax.models.auth

data class Password(val password: String)
