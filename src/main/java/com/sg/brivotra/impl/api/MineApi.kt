/*
 * Declares two Retrofit POST calls. One submits a complaint or report as multipart parts with
 * optional content and images; the other queries the customer. Both return an unstarted Call of
 * ApiResponse<CustomerDataBean>.
 */
package com.sg.brivotra.impl.api

import com.sg.brivotra.api.CustomerDataBean
import com.sg.quaroro.model.ApiResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface MineApi {
    /**
     * 广告/举报 提交
     */
    @Multipart
    @POST("applet/api/v1/customer/report/complaintsrichtext")
    fun complaintsrichtext(
        @Part("type") type: RequestBody,
        @Part("content") content: RequestBody?,  //	详细描述
        @Part images: List<MultipartBody.Part>?        // 文件列表 (可选)
    ): Call<ApiResponse<CustomerDataBean>>

    /**
     *查询联系人
     */
    @POST("applet/api/v1/customer/query")
    fun queryCustomer(): Call<ApiResponse<CustomerDataBean>>
}
