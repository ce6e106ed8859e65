/*
 * Computes a file's MD5 as a 32-character lowercase hex string and compares it with an expected
 * digest. checkMD5 relies on calculateMD5 returning an empty string, after logging through
 * LogUtils, when the digest or the file stream cannot be obtained, while a read error partway
 * through is rethrown as RuntimeException.
 */
package com.zenbemex.syrax.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class HashUtils {
    companion object {

        private const val TAG = "MD5"

        /**
         * Verify the file is equal to the MD5 string
         */
        fun checkMD5(md5: String, file: File): Boolean {
            if (md5.isEmpty()) {
                LogUtils.print(TAG, "MD5 string empty or updateFile null")
                return false
            }

            val calculatedDigest = calculateMD5(file)
            if (calculatedDigest.isEmpty()) {
                LogUtils.print(TAG, "calculatedDigest null")
                return false
            }

            LogUtils.print(TAG, "Calculated digest: $calculatedDigest")
            LogUtils.print(TAG, "Provided digest: $md5")

            // Ignoring case lets an expected digest written in uppercase hex match the lowercase
            // output.
            return calculatedDigest.equals(md5, ignoreCase = true)
        }

        /**
         * Calculate md5 of a given file
         */
        fun calculateMD5(file: File): String {
            val digest: MessageDigest = try {
                MessageDigest.getInstance("MD5")
            } catch (ex: NoSuchAlgorithmException) {
                LogUtils.print(TAG, "Exception while getting digest$ex")
                return ""
            }

            val inputStream: FileInputStream = try {
                FileInputStream(file)
            } catch (ex: FileNotFoundException) {
                LogUtils.print(TAG, "Exception while getting FileInputStream$ex")
                return ""
            }

            val buffer = ByteArray(8192)
            var read = 0

            return try {
                // The lambda stores the byte count in read and returns it, so the loop runs until
                // read returns -1 at end of stream.
                while ({
                        read = inputStream.read(buffer)
                    read
                    }() > 0) {
                    digest.update(buffer, 0, read)
                }
                val md5sum = digest.digest()
                val bigInt = BigInteger(1, md5sum)
                val output = bigInt.toString(16)

                // toString(16) drops leading zeros, so a 30-digit result is padded with two spaces
                // to 32 and the spaces become zeros.
                return String.format("%32s", output).replace(' ', '0')
            } catch (e: IOException) {
                throw RuntimeException("Unable to process file for MD5", e)
            } finally {
                // A close failure is only logged, so it never replaces the returned digest or the
                // rethrown exception.
                try {
                    inputStream.close()
                } catch (ex: IOException) {
                    LogUtils.print(TAG, "Exception on closing MD5 input stream $ex")
                }
            }
        }
    }
}
