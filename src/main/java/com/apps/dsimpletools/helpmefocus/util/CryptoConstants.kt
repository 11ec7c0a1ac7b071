/*
 * String extensions that return fixed cipher settings; the receiver string is ignored, so any
 * string yields the same values.
 */
package com.apps.dsimpletools.helpmefocus.util

fun String.getAlgorightm() = "AES/CBC/PKCS5Padding"

fun String.getMySalt() = "YOUR_SALT"

fun String.getMySecretKey() = "YOUR_SECRET_KEY"

val String.randomAlgorithm
    get() = "SHA1PRNG"

val String.secretKeyType
    get() = "PBKDF2WithHmacSHA1"
