/*
 * Handles each response after the call returns. It stores the token from the authorization header
 * and decrypts the body when a key is known. The AES key comes from the RSA-decrypted X-Hlmci
 * response header, falling back to the key cached in AppCacheUtils. With no key, or on a path
 * containing aimodel/api/v1/capacity/, the response is returned as is. Otherwise, for
 * non-multipart requests, the body is AES-ECB decrypted and re-wrapped with its original content
 * type. In each branch, a body that parses with code 0 causes a changed key to be cached, which
 * CustomRequestInterceptor then uses.
 */
package com.sg.zenroro.interceptor

import com.sg.melberio.ach.impl.cache.AccountCacheUtils
import com.sg.zenroro.cache.AppCacheUtils
import com.sg.quaroro.api.getBodyFromResponse
import com.sg.beldelix.AesUtils
import com.sg.beldelix.Logger
import com.sg.beldelix.RSAUtils
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

class CustomResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // The Bearer prefix is stripped. putUserToken is called even when the header is absent, in
        // which case it receives null.
        val headerToken = response.headers["authorization"]?.run {
            replace("Bearer ", "")
        }
        AccountCacheUtils.putUserToken(headerToken)

        val httpUrl = request.url
        val url = httpUrl.toUrl()

        //检测响应头是否有key字段，如果有则解密
        val key = response.headers["X-Hlmci"]
        val decrypteKey = RSAUtils.decrypt(key)
        Logger.error("响应(${url.host}${url.path})——X-Hlmci: $key")
        // Throws a NullPointerException if the response carries no body.
        val responseBody = response.body!!
        var bodyStr = getBodyFromResponse(responseBody)
        Logger.error("响应(${url.host}${url.path})——解密前bodyStr: $bodyStr")
        val aesKey = AppCacheUtils.getAesKey()
        // An empty decrypted header counts as missing, so the cached key is used instead.
        val decrypteKey2 = if (decrypteKey != null && decrypteKey.isNotEmpty()) decrypteKey else aesKey
        Logger.error("响应(${url.host}${url.path})——解密AES: ${decrypteKey2 != null}")
        if (decrypteKey2 == null || url.path.contains("aimodel/api/v1/capacity/")) {
            try {
                val jsonObject = JSONObject(bodyStr)
                val code = jsonObject.getInt("code")
                val newAesKey = decrypteKey2
                // On the capacity path, a header key is cached only if the body parses as JSON
                // with integer code 0. Parse errors are swallowed.
                if (code == 0 && newAesKey != null && newAesKey.isNotEmpty()) {
                    if (!aesKey.equals(
                            newAesKey
                        )
                    ) {
                        AppCacheUtils.putAesKey(newAesKey)
                    }
                }
            } catch (e: Throwable) {

            }
            return response
        }
        // The multipart check looks at the request body's type, not the response's.
        val type = request.body?.contentType()?.type?.lowercase(Locale.ROOT)
        if (type != "multipart") {
            // 用新解密好的
            bodyStr = AesUtils.decryptECB(bodyStr, AesUtils.getValidKey(decrypteKey2))
            Logger.error("响应(${url.host}${url.path})——解密后bodyStr: $bodyStr")
            try {
                val jsonObject = JSONObject(bodyStr)
                val code = jsonObject.getInt("code")
                val newAesKey = decrypteKey2
                // The code check runs on the decrypted text, so the key is cached only when that
                // text parses as JSON with code 0.
                if (code == 0 && newAesKey.isNotEmpty()) {
                    if (!aesKey.equals(
                            newAesKey
                        )
                    ){
                        AppCacheUtils.putAesKey(newAesKey)
                    }
                }
            } catch (e: Throwable) {
            }
            // Rebuilds the response around the decrypted string, keeping the original content
            // type.
            return response.newBuilder()
                .body(bodyStr.toResponseBody(responseBody.contentType()))
                .build()
        } else {
            try {
                val jsonObject = JSONObject(bodyStr)
                val code = jsonObject.getInt("code")
                val newAesKey = decrypteKey2
                if (code == 0 && newAesKey.isNotEmpty()) {
                    if (!aesKey.equals(
                            newAesKey
                        )
                    ) {
                        AppCacheUtils.putAesKey(newAesKey)
                    }
                }
            } catch (e: Throwable) {

            }
            // For multipart requests the response is returned as received; only the key may have
            // been cached.
            return response
        }
    }
}
