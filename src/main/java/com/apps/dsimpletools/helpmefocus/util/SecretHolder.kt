/*
 * Builds an AES/CBC encryptor whose key is derived with PBKDF2 from fixed key and salt strings
 * over 65536 iterations, using a fixed 16-byte IV. Each getCipher call builds a fresh Encryption.
 * When the platform lacks a requested algorithm, the exception goes to Crashlytics and callers get
 * null, so they must handle it.
 */
package com.apps.dsimpletools.helpmefocus.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import se.simbio.encryption.Encryption
import java.security.NoSuchAlgorithmException

class SecretHolder {

    companion object CipherProvider {
        private val secret = "YOUR_SECRET"

        // Let's try to create and return the cipher instance
        fun getCipher(): Encryption? {
            return createCipher()
        }

        private fun createCipher(): Encryption? {
            // Let's create the cipher and return
            return try {
                val builder = Encryption.Builder()
                // Key length is 128 bits with a SHA1 digest; the algorithm, random and key-type
                // names come from the CryptoConstants extensions, so changing secret does not
                // change them.
                builder.setKeyLength(128)
                    .setKeyAlgorithm("AES")
                    .setCharsetName("UTF8")
                    .setIterationCount(65536)
                    .setKey(secret.getMySecretKey())
                    .setDigestAlgorithm("SHA1")
                    .setSalt(secret.getMySalt())
                    .setBase64Mode(0)
                    .setAlgorithm(secret.getAlgorightm())
                    .setSecureRandomAlgorithm(secret.randomAlgorithm)
                    .setSecretKeyType(secret.secretKeyType)
                    .setIv(
                        byteArrayOf(
                            35,
                            95,
                            62,
                            -101,
                            -108,
                            -78,
                            -126,
                            70,
                            5,
                            11,
                            -35,
                            94,
                            52,
                            -48,
                            -96,
                            -35
                        )
                    )
                builder.build()
            } catch (e: NoSuchAlgorithmException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
        }
    }
}
