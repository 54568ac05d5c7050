/*
 * Encrypts and decrypts strings with AES and carries the ciphertext as Base64 without line breaks.
 * Version 1 selects CBC with PKCS5 padding, and any other value selects GCM. Both directions
 * derive the key with toKey and take the IV from iv, so each side must pass the same key string
 * and version.
 */
package app.network

import android.text.TextUtils
import android.util.Base64
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {

    @JvmField
    val iv: ByteArray = ByteArray(12)

    /**
     * Copies up to 16 bytes of the string into a 16-byte key. For example, "abc" fills 3 bytes and
     * leaves the other 13 at zero. A null or empty string gives null.
     */
    fun toKey(key: String?): Key? {
        if (key == null || TextUtils.isEmpty(key)) return null
        val data = ByteArray(16)
        val inputBytes = key.toByteArray()
        System.arraycopy(inputBytes, 0, data, 0, 16.coerceAtMost(inputBytes.size))
        return SecretKeySpec(data, "AES")
    }

    fun decrypt(key: String, encodedStr: String, version: Int): String {
        if (encodedStr.isEmpty()) return encodedStr
        val k = toKey(key)
        val cipher = if (version == 1) {
            Cipher.getInstance("AES/CBC/PKCS5Padding")
        } else {
            Cipher.getInstance("AES/GCM/NoPadding")
        }
        // CBC needs a 16-byte IV, so version 1 uses a 16-byte copy of the 12-byte iv.
        cipher.init(Cipher.DECRYPT_MODE, k, IvParameterSpec(if (version == 1) iv.copyOf(16) else iv))
        val encrypted = Base64.decode(encodedStr, Base64.NO_WRAP)
        return String(cipher.doFinal(encrypted))
    }

    fun encrypt(key: String, plainText: String?, version: Int): String? {
        if (plainText == null || TextUtils.isEmpty(plainText)) return plainText
        val k = toKey(key)
        val encrypted: ByteArray
        val cipher = if (version == 1) {
            Cipher.getInstance("AES/CBC/PKCS5Padding")
        } else {
            Cipher.getInstance("AES/GCM/NoPadding")
        }
        cipher.init(Cipher.ENCRYPT_MODE, k, IvParameterSpec(if (version == 1) iv.copyOf(16) else iv))
        encrypted = cipher.doFinal(plainText.toByteArray())
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }

}
