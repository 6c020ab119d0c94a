package com.sg.obnerio.impl.api

import com.sg.melberio.api.bean.UserInfoBean
import com.sg.quaroro.model.ApiResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 人设接口. The query answers with the myself/honey/intimacy fields of the user info.
 */
interface PersonaApi {

    @POST("applet/api/v1/persona/update")
    fun updatePersona(@Body body: Any?): Call<ApiResponse<Any?>>

    @POST("applet/api/v1/persona/query")
    fun queryPersona(): Call<ApiResponse<UserInfoBean?>>

}
