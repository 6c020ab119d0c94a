package com.sg.welrovan.impl.api

import com.sg.quaroro.model.ApiResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ConfigApi {

    /** Config key/values; the body carries the version of the config the app already holds. */
    @POST("applet/api/v1/config/query")
    fun queryConfig(@Body any: Any): Call<ApiResponse<Map<String, String>>>
}
