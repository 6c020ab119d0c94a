/*
 * Declares the account endpoints as a Retrofit interface: strategy lookup, phone number
 * replacement, captcha sending, four login flows and account abandonment. Each method returns an
 * unexecuted Call wrapping ApiResponse, so the caller decides whether to run it with execute or
 * enqueue. Bodies are typed Any?, which leaves their JSON shape to the converter and the caller.
 * Every captcha and login request carries the same fixed header.
 */
package com.sg.melberio.ach.impl.api

import com.sg.melberio.api.bean.AuthCodeBean
import com.sg.melberio.api.bean.StrategyDataBean
import com.sg.melberio.api.bean.UserInfoBean
import com.sg.quaroro.model.ApiResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface AccountApi {

    @POST("account/api/v1/user/strategy")
    fun strategy(
        @Body body: Any?
    ): Call<ApiResponse<StrategyDataBean?>>

    @POST("account/api/v1/user/replace_phone_number")
    fun updatePhone(
        @Body body: Any?
    ): Call<ApiResponse<Any?>>

    @Headers(value = ["X-Hlmci: 1"])
    @POST("account/api/v1/acc/captcha/obtain")
    fun sendCode(
        @Body body: Any?
    ): Call<ApiResponse<AuthCodeBean?>>

    @Headers(value = ["X-Hlmci: 1"])
    @POST("account/api/v1/acc/login/token")
    fun tokenLogin(@Body body: Any?): Call<ApiResponse<UserInfoBean?>>

    @Headers(value = ["X-Hlmci: 1"])
    @POST("account/api/v1/acc/login/oneclick")
    fun oneKeyLogin(
        @Header("X-HmOK") syToken: String?,
        @Body body: Any?
    ): Call<ApiResponse<UserInfoBean?>>

    @Headers(value = ["X-Hlmci: 1"])
    @POST("account/api/v1/acc/login/mobilephone")
    fun phoneLogin(@Body body: Any?): Call<ApiResponse<UserInfoBean?>>

    @Headers(value = ["X-Hlmci: 1"])
    @POST("account/api/v1/acc/login/device")
    fun deviceLogin(@Body body: Any?): Call<ApiResponse<UserInfoBean?>>

    /**
     * Takes no body and uses the applet path rather than account, so the account is identified
     * only by what the client adds to the request.
     */
    @POST("applet/api/v1/serve/account/abandon")
    fun abandon(): Call<ApiResponse<Any?>>

}
