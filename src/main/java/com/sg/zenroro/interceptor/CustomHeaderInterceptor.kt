/*
 * Adds shared headers to each outgoing OkHttp request and then passes the request down the chain.
 * Authorization is added only when a user token is cached, and X-APPID only when the app id is
 * non-empty. Device model, user agent, language, version and ngrok-skip-browser-warning are always
 * added. A JSON Content-Type is added unless the request body is multipart.
 */
package com.sg.zenroro.interceptor

import com.sg.melberio.ach.impl.cache.AccountCacheUtils
import com.sg.beldelix.VestUtils
import com.sg.beldelix.appVersionName
import com.sg.beldelix.getDeviceModel
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class CustomHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        val userToken = AccountCacheUtils.getUserToken()

        if (null != userToken) {
            requestBuilder.addHeader("Authorization", "Bearer $userToken")
        }

        val deviceModel = getDeviceModel()
        requestBuilder.addHeader("Device-Model", deviceModel)
        requestBuilder.addHeader("User-Agent", "MyApp/${appVersionName()}")
        requestBuilder.addHeader("Accept-Language", "zh-CN")
        val xAppId = VestUtils.appAppId
        if(xAppId.isNotEmpty()) requestBuilder.addHeader("X-APPID", xAppId)
        // Falls back to a fixed version string when appVersionName() returns null.
        requestBuilder.addHeader("X-VER", appVersionName() ?: "1.0.6")

        // multipart 请求保留原有 Content-Type
        val type = originalRequest.body?.contentType()?.type?.lowercase(Locale.ROOT)
        // A request with no body has a null type here, so it also gets the JSON Content-Type.
        if (type != "multipart") {
            requestBuilder.addHeader("Content-Type", "application/json; charset=utf-8")

        }

        requestBuilder.addHeader("ngrok-skip-browser-warning", "true")


        return chain.proceed(requestBuilder.build())
    }
}
