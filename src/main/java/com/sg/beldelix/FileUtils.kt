/*
 * Turns a file into unwrapped Base64 text, and shrinks an image file in place by re-encoding it as
 * JPEG at falling quality until it fits a kilobyte limit. Both functions return null on failure.
 */
package com.sg.beldelix

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

object FileUtils {

    /**
     * file转成base64
     * @param file 文件
     * */
    fun fileToBase64(file: File): String? {
        return try {
            // A missing file or a directory yields null.
            if (file.exists()) {
                if (file.isFile) {
                    val inputStream = file.readBytes()
                    android.util.Base64.encodeToString(
                        inputStream,
                        android.util.Base64.NO_WRAP
                    )
                } else return null
            } else return null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * file压缩
     * @param file 文件
     * @param maxSize 指定大小 kb
     * */
    fun fileToCompress(file: File, maxSize: Int): File? {
        try {
            // If the file cannot be decoded, the null result fails the non-null Bitmap check and
            // is caught below as null.
            val bitmap: Bitmap = BitmapFactory.decodeFile(file.absolutePath)
            var options = 90
            do {
                // Each pass overwrites the original file with JPEG data, whatever its earlier
                // format.
                val stream = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, stream)
                stream.close()
                // Quality steps 90, 80, down to 40. The loop stops once the file fits, or after
                // the quality-40 pass, so the file may still exceed maxSize.
                options -= 10
            } while (file.length() / 1024 > maxSize && options > 30)
            //尽量节约内存
            runCatching {
                bitmap.recycle()
            }
            return file
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

}
