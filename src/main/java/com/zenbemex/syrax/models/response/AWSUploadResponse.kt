/*
 * Data class of url and md5 strings; it extends no Response base class.
 */
package com.zenbemex.syrax.models.response

data class AWSUploadResponse(
    val url : String,
    val md5 : String
)
