/*
 * Hashes text to a 32-character lowercase hex string, which names each cached file.
 */
package app.ad.base.utils

import java.security.MessageDigest

object HashUtils {
    /** MD5 of the text, as hex */
    fun hash(text: String): String =
            MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
