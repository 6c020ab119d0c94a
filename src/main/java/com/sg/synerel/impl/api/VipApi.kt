/*
 * Declares the Retrofit POST endpoints for the trade service, each wrapping its expected payload
 * in ApiResponse. Only Call objects are built here, so whoever holds a Call chooses whether to
 * execute it synchronously or enqueue it.
 */
package com.sg.synerel.impl.api

import com.sg.quaroro.model.ApiResponse
import com.sg.synerel.api.bean.PayInfoBean
import com.sg.synerel.api.bean.PayInfoDataBean
import com.sg.synerel.api.bean.ReportDataBean
import com.sg.synerel.api.bean.VipGoodsDataBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface VipApi {

    @POST("applet/api/v1/trade/query/prodduction")
    fun queryVipGoods(): Call<ApiResponse<VipGoodsDataBean>>

    /**
     * Retrofit serialises whatever object is passed here with its configured converter.
     */
    @POST("applet/api/v1/trade/check_conversion")
    fun queryReport(@Body any: Any): Call<ApiResponse<ReportDataBean>>

    @POST("applet/api/v1/trade/place_an_order")
    fun order(@Body any: Any): Call<ApiResponse<PayInfoDataBean>>

    @POST("applet/api/v1/trade/agreement_unsign")
    fun agreementUnsign(@Body any: Any): Call<ApiResponse<Any>>


    @POST("applet/api/v1/trade/query/user_agreement")
    fun payInfo(): Call<ApiResponse<PayInfoBean>>

}
