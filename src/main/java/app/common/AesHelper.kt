/*
 * Encrypts bytes with AES/CBC under a Base64 key that the alias selects from UserSession. setKey
 * writes the same two slots that getKey reads, and getKey returns null for any other alias.
 */
package app.common

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import session.UserSession

object AesHelper {

    fun encrypt(keyAlias: String?, content: ByteArray): ByteArray {
        val raw = getKey(keyAlias)
        val skey = SecretKeySpec(Base64.decode(raw, Base64.NO_WRAP), "AES")

        val cp = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val random = SecureRandom()
        val iv = ByteArray(16)
        random.nextBytes(iv)

        val ivSpec = IvParameterSpec(iv)
        cp.init(Cipher.ENCRYPT_MODE, skey, ivSpec)
        // Kotlin's infix and binds looser than +, so the size is (content.size + 32) rounded down
        // to a multiple of 16. For 20 bytes, 52 becomes 48: the 16-byte IV plus 32 bytes of padded
        // ciphertext.
        val data =
            ByteArray(16 + content.size + 16 and 15.inv()) // to hold iv header and pad to 16 bytes
        System.arraycopy(iv, 0, data, 0, iv.size) // put iv in first 16 bytes of data
        cp.doFinal(content, 0, content.size, data, iv.size)
        return data
    }

    fun getKey(keyAlias: String?): String? = when (keyAlias) {
        "com.sportybet.aeskey" -> UserSession.aesKey
        "com.sportybet.ursid" -> UserSession.ursidKey
        else -> null
    }

    fun setKey(keyAlias: String?, value: String?) {
        when (keyAlias) {
            "com.sportybet.aeskey" -> UserSession.aesKey = value
            "com.sportybet.ursid" -> UserSession.ursidKey = value
        }
    }

}
