/*
 * Decides whether an okio Buffer looks like text by sampling its start without consuming it.
 */
package com.zenbemex.syrax.retrofit.utils

import java.io.EOFException
import okio.Buffer

class RetrofitUtils {
    companion object {
        private const val PREFIX_SIZE = 64L
        private const val CODE_POINTS = 16

        /**
         * Reads a copy of the first bytes, so the given buffer stays whole. True when they hold
         * text: no control characters other than white space.
         */
        fun isPlaintext(buffer: Buffer): Boolean {
            return try {
                val prefix = Buffer()
                // Copies at most 64 bytes. A shorter buffer is copied whole, and an empty one
                // copies nothing and returns true.
                buffer.copyTo(prefix, 0, minOf(buffer.size, PREFIX_SIZE))
                // Only the first 16 code points are judged, so a control byte later in the 64 is
                // ignored.
                for (i in 0 until CODE_POINTS) {
                    if (prefix.exhausted()) break
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                true
            } catch (ex: EOFException) {
                false
            }
        }
    }
}
