/*
 * Encrypts the bodies of POST requests before they are sent. A non-empty, non-multipart POST body
 * is read as UTF-8 and encrypted with a chosen scheme. It is then replaced by a JSON request body
 * holding the result. Other requests are rebuilt unchanged. The scheme is RSA when the X-Hlmci
 * request header equals "1", none for paths containing aimodel/api/v1/capacity/, and AES-ECB with
 * the cached key otherwise.
 */
package com.sg.zenroro.interceptor

import com.sg.zenroro.cache.AppCacheUtils
import com.sg.beldelix.AesUtils
import com.sg.beldelix.Logger
import com.sg.beldelix.RSAUtils
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

class CustomRequestInterceptor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val httpUrl = request.url
        val url = httpUrl.toUrl()
        val newRequestBuilder = request.newBuilder()
        var body = request.body

        Logger.error("请求 ${url.host}${url.path}——方式: ${request.method}")
        // 处理 POST 请求 body 判空和二次封装
        if (body != null && body.contentLength() > 0 && request.method == "POST") {
            val type = request.body?.contentType()?.type?.lowercase(Locale.ROOT)
            if(type != "multipart") {
                val buffer = Buffer()
                body.writeTo(buffer)
                var encryptionJson = buffer.readUtf8()

                // 加密方式：2 为 RSA，1 为不加密，0 为 AES
                val stringExtra = request.header("X-Hlmci")
                // The header is checked first. For example, X-Hlmci "1" on a capacity path still
                // selects RSA.
                val pair = if (stringExtra == "1") {
                    2 to "RSA"
                } else {
                    if (url.path.contains("aimodel/api/v1/capacity/")){
                        1 to "NONE"
                    }else {
                        0 to "AES"
                    }
                }
                Logger.error("请求 ${url.host}${url.path}——加密方式: ${pair.second}——body:$encryptionJson")
                // The plain JSON is sent when RSA or AES returns null, or when no AES key has been
                // cached yet.
                when (pair.first) {
                    1 -> {

                    }
                    2 -> {
                        encryptionJson = RSAUtils.encrypt(encryptionJson) ?: encryptionJson
                    }
                    else -> {
                        val aesKey = AppCacheUtils.getAesKey()
                        if (aesKey != null) {
                            encryptionJson = AesUtils.encryptECB(encryptionJson, aesKey) ?: encryptionJson
                        }
                    }
                }

                // The new body is always labelled as JSON, even when the original body had another
                // non-multipart type.
                body = encryptionJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                Logger.error("请求(${url.host}${url.path})——body加密后: $encryptionJson")
                // 重构请求
                request.let { req ->
                    newRequestBuilder.method(req.method, body)
                }
            }
        }

        //重构请求
        val newRequest: Request = newRequestBuilder.build()
        return chain.proceed(newRequest)
    }
}
