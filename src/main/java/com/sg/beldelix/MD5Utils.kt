/*
 * Computes MD5 digests of strings, files and byte arrays and returns them as 32-character
 * hexadecimal text wrapped in a sealed result type. Each public method gets a fresh MessageDigest
 * and feeds it the input. It turns the 16-byte digest into uppercase hex through the shared
 * helper, then lowercases it if the caller asks. Any exception is caught and returned as an Error
 * carrying the message and cause, so callers branch on Success or Error instead of catching.
 */
package com.sg.beldelix

import java.io.File
import java.security.MessageDigest

object MD5Utils {
    private const val ALGORITHM_MD5 = "MD5"
    /**
     * Chunk size for streaming file contents, so a file is hashed piece by piece rather than
     * loaded whole.
     */
    private const val BUFFER_SIZE = 8192
    /**
     * Maps a nibble value 0–15 to its uppercase digit, which is why the public methods need a
     * separate lowercase step.
     */
    private const val HEX_CHARS = "0123456789ABCDEF"

    /**
     * 将字节数组转换为十六进制字符串
     */
    private fun bytesToHexString(bytes: ByteArray): String {
        val hexChars = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            // Masking with 0xFF undoes sign extension so negative bytes index correctly; for byte
            // 0xAB (-85) the int becomes 171, so the high nibble 10 gives 'A' and the low nibble
            // 11 gives 'B'.
            val byte = bytes[i].toInt() and 0xFF
            hexChars[i * 2] = HEX_CHARS[byte ushr 4]
            hexChars[i * 2 + 1] = HEX_CHARS[byte and 0x0F]
        }
        return String(hexChars)
    }

    /**
     * 对字符串进行MD5加密
     * @param input 需要加密的字符串
     * @param isLowerCase 是否转换为小写 (默认是大写)
     * @return MD5加密结果
     */
    fun encryptString(
        input: String,
        isLowerCase: Boolean = false
    ): MD5Result {
        return try {
            val md = MessageDigest.getInstance(ALGORITHM_MD5)
            // Kotlin's toByteArray encodes as UTF-8 by default, so the digest depends only on the
            // string's characters.
            val digest = md.digest(input.toByteArray())
            var result = bytesToHexString(digest)
            if (isLowerCase) {
                result = result.lowercase()
            }
            MD5Result.Success(result)
        } catch (e: Exception) {
            MD5Result.Error("MD5字符串加密失败: ${e.message}", e)
        }
    }

    /**
     * 对文件内容进行MD5加密
     * @param file 需要加密的文件
     * @param isLowerCase 是否转换为小写 (默认是大写)
     * @return MD5加密结果
     */
    fun encryptFile(
        file: File,
        isLowerCase: Boolean = false
    ): MD5Result {
        return try {
            // A missing path or a directory returns an Error with no throwable, before any stream
            // is opened.
            if (!file.exists() || !file.isFile) {
                return MD5Result.Error("文件不存在或不是有效文件")
            }

            val md = MessageDigest.getInstance(ALGORITHM_MD5)
            val buffer = ByteArray(BUFFER_SIZE)

            file.inputStream().use { inputStream ->
                var read: Int
                // read returns -1 only at end of stream, and only the first read bytes are passed
                // to update because the last chunk is usually partial.
                while (inputStream.read(buffer).also { read = it } != -1) {
                    md.update(buffer, 0, read)
                }
            }

            // Finishes the hash over all chunks; an empty file still yields the digest of zero
            // bytes.
            val digest = md.digest()
            var result = bytesToHexString(digest)
            if (isLowerCase) {
                result = result.lowercase()
            }
            MD5Result.Success(result)
        } catch (e: Exception) {
            MD5Result.Error("MD5文件加密失败: ${e.message}", e)
        }
    }

    /**
     * 对字节数组进行MD5加密
     * @param bytes 需要加密的字节数组
     * @param isLowerCase 是否转换为小写 (默认是大写)
     * @return MD5加密结果
     */
    fun encryptBytes(
        bytes: ByteArray,
        isLowerCase: Boolean = false
    ): MD5Result {
        return try {
            val md = MessageDigest.getInstance(ALGORITHM_MD5)
            val digest = md.digest(bytes)
            var result = bytesToHexString(digest)
            if (isLowerCase) {
                result = result.lowercase()
            }
            MD5Result.Success(result)
        } catch (e: Exception) {
            MD5Result.Error("MD5字节数组加密失败: ${e.message}", e)
        }
    }

    /**
     * MD5加密结果密封类
     */
    sealed class MD5Result {
        /**
         * Holds 32 hex characters in the case the caller chose.
         */
        data class Success(val md5Value: String) : MD5Result()
        /**
         * throwable is null for the file-existence failure; each caught exception is attached
         * here.
         */
        data class Error(val message: String, val throwable: Throwable? = null) : MD5Result()
    }
}
