/*
 * Encrypts and decrypts UTF-8 text with AES in ECB mode with PKCS5 padding, carrying ciphertext as
 * unwrapped Base64. Both directions first pass the key through getValidKey, so a round trip needs
 * the same key string on each side.
 */
package com.sg.beldelix

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets

object AesUtils {

    private const val AES_ECB_PKCS5 = "AES/ECB/PKCS5Padding"
    private const val AES_ALGORITHM = "AES"


    fun encryptECB(plainText: String, key: String): String {
        val validKey = getValidKey(key)
        val secretKey = SecretKeySpec(validKey.toByteArray(Charsets.UTF_8), AES_ALGORITHM)
        val cipher = Cipher.getInstance(AES_ECB_PKCS5)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val encryptedBytes = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
    }

    fun decryptECB(encryptedText: String, key: String): String {
        val validKey = getValidKey(key)
        val secretKey = SecretKeySpec(validKey.toByteArray(Charsets.UTF_8), AES_ALGORITHM)
        val cipher = Cipher.getInstance(AES_ECB_PKCS5)
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        // Neither Base64.decode on malformed input nor doFinal on a wrong key or damaged padding
        // is caught here, so those exceptions reach the caller.
        val decryptedBytes = cipher.doFinal(Base64.decode(encryptedText, Base64.NO_WRAP))
        return String(decryptedBytes, Charsets.UTF_8)
    }

    fun getValidKey(key: String): String {

        // Pads with trailing spaces up to the next AES key length, or truncates. For example, 10
        // chars gain 6 spaces to reach 16, 20 chars are padded to 24, and 40 chars are cut to
        // their first 32.
        return when (key.length) {
            16, 24, 32 -> key
            else -> if (key.length < 16) key.padEnd(16) else if (key.length < 24) key.padEnd(24) else if (key.length < 32) key.padEnd(32) else key.substring(
                0,
                32
            )
        }
    }
}
