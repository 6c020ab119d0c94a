/*
 * Implements the VipProviderApi contract by delegation alone and keeps no state of its own. The
 * suspend calls for ordering, querying goods and fetching pay info pass their arguments and result
 * callback straight to top-level functions. The local pay info, countdown and entry-type calls go
 * directly to VipCacheUtils, so any shared state lives in those helpers.
 */
package com.sg.synerel.impl

import com.sg.synerel.api.VipProviderApi
import com.sg.synerel.api.bean.PayInfoBean
import com.sg.synerel.api.bean.PayInfoDataBean
import com.sg.synerel.api.bean.PaymentMethod
import com.sg.synerel.api.bean.ReportDataBean
import com.sg.synerel.api.bean.VipGoodsBean
import com.sg.synerel.api.bean.VipGoodsDataBean
import com.sg.synerel.impl.cache.VipCacheUtils
import com.sg.synerel.impl.toplevel.getPayInfoTopLevel
import com.sg.synerel.impl.toplevel.orderTopLevel
import com.sg.synerel.impl.toplevel.queryGoodsTopLevel
import com.therouter.inject.ServiceProvider

/**
 * TheRouter registers this class as the provider for VipProviderApi lookups, so callers reach it
 * through that interface.
 */
@ServiceProvider(returnType = VipProviderApi::class)
class VipProviderApiImpl : VipProviderApi {

    /**
     * The outcome comes back only through callBack as a flag, nullable data and a nullable string;
     * the function itself returns Unit.
     */
    override suspend fun order(
        gaid: String,
        android_id: String,
        vipGoodsBean: VipGoodsBean,
        paymentMethod: PaymentMethod,
        callBack: (Boolean, PayInfoDataBean?, String?) -> Unit
    ) {
        orderTopLevel(gaid, android_id, vipGoodsBean, paymentMethod, callBack)
    }

    override suspend fun queryGoods(
        product_id: List<String>,
        callBack: (Boolean, VipGoodsDataBean?, String?) -> Unit
    ) {
        queryGoodsTopLevel(product_id, callBack)
    }

    override suspend fun queryReport(callBack: (Boolean, ReportDataBean?, String?) -> Unit) {
        TODO("Not yet implemented")
    }

    override suspend fun getPayInfo(callBack: (Boolean, PayInfoBean?, String?) -> Unit) {
        getPayInfoTopLevel(callBack)
    }

    override fun getLocalPayInfo(): PayInfoBean? {
        return VipCacheUtils.getLocalPayInfo()
    }

    override fun calCountDown(goodCountDown: Long): Long {
        return VipCacheUtils.calCountDown(goodCountDown)
    }

    override fun saveCountDownCache(goodCountDown: Long) {
        VipCacheUtils.saveCountdownCache(goodCountDown)
    }

    override fun saveIntoVipType(intoType: Int) {
         VipCacheUtils.saveIntoVipType(intoType)
    }


}
