/*
 * Declares the HTTP endpoints for voice lists, course and article lists, article details and usage
 * counts as a Retrofit interface. Each method returns a Call whose body is parsed into ApiResponse
 * around a typed bean, and nothing is sent until the caller executes or enqueues that Call. POST
 * methods accept any object as the body and leave its serialization to the converter configured on
 * the Retrofit instance. The paged GET methods put offset and count into the URL path.
 */
package com.sg.meldario.impl.api

import com.sg.meldario.api.bean.ArticleDataBean
import com.sg.meldario.api.bean.ArticleDescDataBean
import com.sg.meldario.api.bean.CourseClassicDataBean
import com.sg.meldario.api.bean.CourseListDataBean
import com.sg.meldario.api.bean.FreeSpinDataBean
import com.sg.meldario.api.bean.VoiceClassicListDataBean
import com.sg.meldario.api.bean.VoiceDataBean
import com.sg.quaroro.model.ApiResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Path arguments fill the URL template, so courseList(3, 20, 10) requests
 * applet/api/v1/rarebook/tutorial/list/3/20/10 relative to the base URL.
 */
interface MainApi {

    /**
     * 听音青少儿-经典位置列表
     */
    @POST("aimodel/api/v1/capacity/voice/classic/list")
    fun voiceClassicList(@Body any: Any): Call<ApiResponse<VoiceClassicListDataBean>>

    /**
     * 听音青少儿
     */
    @POST("aimodel/api/v1/capacity/voice/list")
    fun voiceList(@Body any: Any): Call<ApiResponse<List<VoiceDataBean>>>

    /**
     * 课件-经典位置列表
     */
    @GET("applet/api/v1/rarebook/tutorial/classic/list")
    fun courseClassicList(): Call<ApiResponse<CourseClassicDataBean>>

    /**
     * 课件
     */
    @GET("applet/api/v1/rarebook/tutorial/list/{classic_id}/{offset}/{count}")
    fun courseList(
        @Path("classic_id")classic_id: Int,
        @Path("offset") offset: Int,
        @Path("count") count: Int): Call<ApiResponse<CourseListDataBean>>

    /**
     * 文章列表
     */
    @GET("applet/api/v1/rarebook/article/list/{classic}/{offset}/{count}")
    fun articleList(
        @Path("classic") classic: Int,
        @Path("offset") offset: Int,
        @Path("count") count: Int): Call<ApiResponse<ArticleDataBean>>

    /**
     * 文章详情
     */
    @GET("applet/api/v1/rarebook/article/view/{id}")
    fun articleDesc(@Path("id") id:Int):Call<ApiResponse<ArticleDescDataBean>>


    /**
     * 免费次数
     */
    @POST("aimodel/api/v1/capacity/freespin")
    fun freeSpin(@Body any: Any): Call<ApiResponse<FreeSpinDataBean>>

    /**
     * 剩余总次数
     */
    @POST("aimodel/api/v1/capacity/membership")
    fun memberShip(@Body any: Any): Call<ApiResponse<FreeSpinDataBean>>
}
