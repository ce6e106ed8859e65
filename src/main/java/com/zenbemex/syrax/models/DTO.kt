/*
 * An empty open class, so other types can extend it as a shared base type.
 */
package com.zenbemex.syrax.models

open class DTO
