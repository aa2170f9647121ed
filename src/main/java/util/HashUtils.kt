package util

import java.security.MessageDigest

/** Hashes identifiers before they leave the device. */
object HashUtils {
    /** The SHA-256 of the text, as lower-case hex. */
    @JvmStatic
    fun hash(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
}
