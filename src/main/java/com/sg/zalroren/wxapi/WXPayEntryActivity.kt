package com.sg.zalroren.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.synerel.impl.cache.VipCacheUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付结果: the WeChat SDK opens `<package>.wxapi.WXPayEntryActivity` with the payment's
 * response. The response is posted on "wx_pay_result" as (message, success) for the pay process
 * page, and the page closes.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app id the payment was started with, saved by PaymentManager before sendReq.
        api = WXAPIFactory.createWXAPI(this, VipCacheUtils.getWxAppId())
        // An intent that is not WeChat's answer carries no response: nothing waits on this page.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is paid, -2 the user cancelled, anything else a failure.
            val message = when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> "支付成功"
                BaseResp.ErrCode.ERR_USER_CANCEL -> "您已取消支付"
                else -> "支付失败: ${resp.errStr ?: resp.errCode}"
            }
            LiveEventBus.get<Pair<String, Boolean>>("wx_pay_result").post(message to (resp.errCode == BaseResp.ErrCode.ERR_OK))
        }
        finish()
    }
}
