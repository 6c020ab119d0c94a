/*
 * Encrypts strings with an RSA public key and decrypts them with an RSA private key, passing
 * ciphertext around as Base64 text. It can also generate new key pairs in the same encodings. Keys
 * come from an optional per-call Base64 argument or, when that is null, from the mutable
 * properties on the object, and KeyFactory parses them on every call. Encryption and decryption
 * use RSA/ECB/PKCS1Padding, and failures return null (an empty pair for key generation) instead of
 * throwing.
 */
package com.sg.beldelix

import android.util.Base64
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RSAUtils {
    /**
     * Base64 of a PKCS#8-encoded private key, used by decrypt when no key argument is given; it is
     * a var, so callers may replace it at runtime.
     */
    var privateKeyBase64 =
        "YOUR_RSA_PRIVATE_KEY_BASE64"

    /**
     * Base64 of an X.509-encoded public key, used by encrypt when no key argument is given.
     */
    var publicKeyBase64 =
        "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAm4Faj0uQXglNIeggpCBqzeCnlejVQ+LjdG4+6MGzNZXFCblribwJF9WzEa+5My/xnUhTeQAoM3iN1ibKbBrUrMiD80QsHAzrrFcgfKXBY/mFU6OF9vJ1W9Z00M5Awf1WvKpZ4e9kQuKCQwCsUDmjNyiqTXRjcbhilkeOB95lE8B2DjIcZ2rVOzhdVIYVeb35+ICHKTHEJHlkYOoaw/m9HmumI8Xm5QtVVO5U7Nr1zX/xMSX6iQYPoah1bWXh8IuBakO797ie5Ah/JiTPQffTxOFZ3t7VoPk7tVPQX4lkB5vjh7zjoQDdxjA1lLyc/FhFqmFnuhF9GhBLt9ef/TgQZ+DRy1OerCgo2xjvCpUmRywlIfPhcFetRuQknovcfFGAUh6sMq8Gqjvv0i4zuPZ7jj4iWcIQErRRzxBzC5UfItRAqL5okpkp8mDRFcNjBZyIyER93Xh3k/7ZRCBrftyQoKRhBtYl9vtA0ZprYsyhkJqTrNDuZ4P5Wj59iVEG1o+uhpAkcAF8Cv2EY1gnCxn6Bxff2/9C8IRutN+Tv7CBf9qw4YgmxilnxLBO1Wxgc1xqiCTDFblOaYK5ZWuKyU0xeEThl/4oHiQ8cEXj9tZAjZU3WU3+jGHKOqxvfSzO+2zzFqa94KbWmH8WQLlLIsJ/G/gyXAF55J512MQPWMxo+ZMCAwEAAQ=="

//     获取私钥
    private fun getPrivateKey(privateKeyBase64Temp: String? = null): PrivateKey? {
        return try {
            val keyStr = privateKeyBase64Temp ?: privateKeyBase64
            // All whitespace, including line breaks, is removed before decoding; any decode or
            // key-spec error makes this return null.
            val keyBytes = Base64.decode(keyStr.replace("\\s".toRegex(), ""), Base64.DEFAULT)
            val keySpec = PKCS8EncodedKeySpec(keyBytes)
            KeyFactory.getInstance(RSA_ALGORITHM).generatePrivate(keySpec)
        } catch (e: Exception) {
            Logger.d("Failed to get private key: ${e.message}")
            null
        }
    }

    // 获取公钥
    private fun getPublicKey(publicKeyBase64Temp: String? = null): PublicKey? {
        return try {
            val keyStr = publicKeyBase64Temp ?: publicKeyBase64
            val keyBytes = Base64.decode(keyStr, Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(keyBytes)
            KeyFactory.getInstance(RSA_ALGORITHM).generatePublic(keySpec)
        } catch (e: Exception) {
            null
        }
    }

    // 使用私钥 解密
    fun decrypt(encryptedDataBase64: String?, privateKeyBase64Temp: String? = null): String? {
        if (encryptedDataBase64 == null) return null

        return try {
            // A key that fails to parse gives null here, the same result as a failed decryption.
            val privateKey = getPrivateKey(privateKeyBase64Temp) ?: return null
            val encryptedBytes = Base64.decode(encryptedDataBase64, Base64.DEFAULT)

            val cipher = Cipher.getInstance(RSA_TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, privateKey)

            val decryptedBytes = cipher.doFinal(encryptedBytes)
            // Kotlin's String(ByteArray) decodes UTF-8, matching the toByteArray used in encrypt.
            return String(decryptedBytes)
        } catch (e: Exception) {
            Logger.d("Decryption failed: ${e.message}")
            null
        }
    }


    // 使用公钥 加密
    fun encrypt(data: String?, publicKeyBase64Temp: String? = null): String? {
        if (data == null) return null

        return try {
            val publicKey = getPublicKey(publicKeyBase64Temp) ?: return null

            val cipher = Cipher.getInstance(RSA_TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)

            // With PKCS#1 v1.5 padding the input may be at most the modulus size minus 11 bytes,
            // e.g. 512 − 11 = 501 bytes for a 4096-bit key; longer data throws and the method
            // returns null.
            val encryptedBytes = cipher.doFinal(data.toByteArray())
            return Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 生成RSA密钥对
     * @param keySize 密钥长度，默认4096位
     * @return 包含公钥和私钥的Base64编码字符串的Pair
     */
    fun generateKeyPair(keySize: Int = DEFAULT_KEY_SIZE): Pair<String, String> {
        return try {
            val keyPairGenerator = KeyPairGenerator.getInstance(RSA_ALGORITHM)
            // A key size the provider rejects throws, and the method then returns a pair of empty
            // strings.
            keyPairGenerator.initialize(keySize)
            val keyPair = keyPairGenerator.generateKeyPair()

            val publicKey = keyPair.public
            val privateKey = keyPair.private

            // The public key is X.509 encoded and the private key PKCS#8 encoded, the formats the
            // two key getters parse; these locals shadow the object's properties, so generating a
            // pair leaves the keys in use unchanged.
            val publicKeyBase64 = Base64.encodeToString(publicKey.encoded, Base64.DEFAULT)
            val privateKeyBase64 = Base64.encodeToString(privateKey.encoded, Base64.DEFAULT)

            Pair(publicKeyBase64, privateKeyBase64)
        } catch (e: Exception) {
            Pair("", "")
        }
    }

    private const val RSA_ALGORITHM = "RSA"
    private const val RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding"
    /**
     * Applies only to generateKeyPair; keys passed in or stored may have any size the provider
     * accepts.
     */
    private const val DEFAULT_KEY_SIZE = 4096

}
