package com.zenbemex.syrax.utils

/**
 * Denotes that the annotated String element, represents a logical
 * type and that its value should be one of the explicitly named constants.
 */
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class StringDef     /**
     * Defines the allowed constants for this element
     */(vararg val value: String = [], /**
     * Whether any other values are allowed.
     */
    val open: Boolean = false)
