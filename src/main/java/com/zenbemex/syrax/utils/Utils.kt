/*
 * Stateless companion helpers: a random five-digit code and the email text that embeds it, a
 * deadline in epoch milliseconds, and a six-character reference string.
 */
package com.zenbemex.syrax.utils

import java.security.SecureRandom
import java.util.Random
import kotlin.random.asKotlinRandom

class Utils {

    companion object {

        private const val MIN_CODE = 10000
        private const val MAX_CODE = 99999

        /**
         * 86,400,000 ms per day; the Long literal makes MS_DIA * days a Long multiplication, so it
         * does not overflow Int.
         */
        private const val MS_DIA = (24 * 60 * 60 * 1000L)

        fun getEmailText(randomCode: Int): String {
            return "$randomCode es el c\u00f3digo para restablecer su contrase\u00f1a, ingreselo en la aplicaci\u00f3n m\u00f3vil."
        }

        fun getRandomCode(): Int {
            // The range is inclusive, so the result is any value from 10000 to 99999 and always
            // has five digits.
            return (MIN_CODE..MAX_CODE).random(SecureRandom().asKotlinRandom())
        }

        fun getFechaLimite(days: Int): Long {
            // Example: days = 2 adds 172,800,000 ms to the current time.
            return System.currentTimeMillis() + (MS_DIA * days)
        }

        fun getReferencia(): String {
            val characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
            val random = Random()
            // Each of the six characters is drawn independently from the 36 letters and digits.
            return (1..6)
                .map { random.nextInt(characters.length) }
                .map(characters::get)
                .joinToString("")
        }

    }
}
