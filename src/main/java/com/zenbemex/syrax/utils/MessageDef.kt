/*
 * Defines the string codes for result messages: one default code, a success code, and error codes
 * for missing headers or params, database, network, authentication, passwords, existence and
 * enabled state. The values are short snake-case codes, and as a SOURCE-retained annotation class
 * its only use is the companion's compile-time constants.
 */
package com.zenbemex.syrax.utils

/**
 * Message definitions
 *
 */
@Retention(AnnotationRetention.SOURCE)
annotation class MessageDef {
    companion object {
        const val DEFAULT_RESULT_CODE = "result_message_default"
        const val SUCCESS_MESSAGE = "success"
        const val ERROR_MESSAGE = "error"
        const val ERROR_MESSAGE_MISSING_HEADERS = "error_missing_headers"
        const val ERROR_MESSAGE_MISSING_PARAMS = "error_missing_params"
        const val ERROR_MESSAGE_CONNECTION_DATABASE = "error_connection_database"
        const val ERROR_MESSAGE_NETWORK = "error_network"
        const val ERROR_MESSAGE_UNKNOWN = "error_unknown"
        const val ERROR_MESSAGE_PASSWORD = "error_password"
        const val ERROR_MESSAGE_NOT_AUTHENTICATED = "error_not_authenticated"
        const val ERROR_MESSAGE_ERROR_CODE = "error_code"
        const val ERROR_MESSAGE_NEW_PASSWORD = "error_new_password"
        const val ERROR_MESSAGE_RECOVERY_PASSWORD = "error_recovery_password"
        const val ERROR_MESSAGE_EXISTS = "error_exists"
        const val ERROR_MESSAGE_NOT_EXISTS = "error_not_exists"
        const val ERROR_MESSAGE_ENABLED = "error_enabled"
        const val ERROR_MESSAGE_DISABLED = "error_disabled"
    }
}
