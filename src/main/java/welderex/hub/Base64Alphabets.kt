/*
 * Holds the standard and URL-safe Base64 alphabets as UTF-8 byte arrays; the two differ only in
 * their last two characters, "+/" versus "-_".
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package welderex.hub

import okio.ByteString.Companion.encodeUtf8

object Base64Alphabets {
    val STANDARD_ALPHABET: ByteArray =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().data
    val URLSAFE_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8().data
}
