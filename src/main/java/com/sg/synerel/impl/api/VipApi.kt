package com.sg.synerel.impl.api

import com.sg.quaroro.model.ApiResponse
import com.sg.synerel.api.bean.PayInfoBean
import com.sg.synerel.api.bean.PayInfoDataBean
import com.sg.synerel.api.bean.ReportDataBean
import com.sg.synerel.api.bean.VipGoodsDataBean
import retrofit2.k
import v7.a_2
import v7.o

/**
 * Every response is wrapped in ApiResponse.
 */
interface VipApi {

    @o("applet/api/v1/trade/query/prodduction")
    fun queryVipGoods(): k<ApiResponse<VipGoodsDataBean>>

    @o("applet/api/v1/trade/check_conversion")
    fun queryReport(@a_2 any: Any): k<ApiResponse<ReportDataBean>>

    /**
     * The request body is an untyped Any, so its fields are not checked at compile time.
     */
    @o("applet/api/v1/trade/place_an_order")
    fun order(@a_2 any: Any): k<ApiResponse<PayInfoDataBean>>

    @o("applet/api/v1/trade/agreement_unsign")
    fun agreementUnsign(@a_2 any: Any): k<ApiResponse<Any>>


    @o("applet/api/v1/trade/query/user_agreement")
    fun payInfo(): k<ApiResponse<PayInfoBean>>

}
