package com.zenbemex.syrax.utils

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Utility for printing log messages
 */
class LogUtils {
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(LogUtils::class.java)

        /**
         * Logger to print an empty message
         */
        fun print(){

        }

        /**
         * Logger to print a message
         */
        fun print(text: String) {
            // Empty text is dropped without logging.
            if (text.isEmpty()) return
            logger.info(text)
        }

        /**
         * Loggers to print an exception message
         */
        fun print(tag: String, ex: Exception) {
            // Logs the exception's toString only, with no stack trace.
            logger.info("$tag -> $ex")
        }

        /**
         * Loggers to print a tag and a message
         */
        fun print(tag: String, message: String) {
            // Every overload logs at info level, whatever the severity.
            logger.info("$tag -> $message")
        }
    }
}
