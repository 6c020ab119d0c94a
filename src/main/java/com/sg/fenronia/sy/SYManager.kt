/*
 * Drives the one-key login SDK through its singleton: getSyPreInfo initialises it and, on result
 * 1022, prefetches the phone number, then reports one (code, message) pair; getLoginAuth and
 * getSyLoginToken open the authorization page and forward its result. init and getPhoneInfo are
 * private, so prefetching is reachable only through getSyPreInfo.
 */
package com.sg.fenronia.sy

import android.app.Application

import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener
import com.chuanglan.shanyan_sdk.listener.InitListener
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener
import com.sg.beldelix.Logger

/**
 * 创蓝一键登录
 */
object SYManager {
    /**
     * 初始化
     */
    private fun init(application: Application, appId: String, initListener: InitListener) {
        // 关闭SDK的Activity生命周期回调
        OneKeyLoginManager.getInstance().setActivityLifecycleCallbacksEnable(false)
        // 初始化
        OneKeyLoginManager.getInstance()
            .init(application.applicationContext, appId, initListener)
    }

    /**
     * 预获取手机号码
     */
    private fun getPhoneInfo(getPhoneInfoListener: GetPhoneInfoListener) {
        // Exceptions from the SDK call are caught and dropped, so no error code reaches the
        // listener from this code.
        kotlin.runCatching {
            OneKeyLoginManager.getInstance().getPhoneInfo(getPhoneInfoListener)
        }
    }

    /**
     * 拉起授权页获取Token
     */
    fun getLoginAuth(loginAuthListener: LoginAuthListener) {
        kotlin.runCatching {
            OneKeyLoginManager.getInstance().loginAuth(loginAuthListener)
        }
    }

    /**
     * 拉起授权页获取Token
     */
    fun getSyLoginToken(callBack: (Int, String) -> Unit) {
        // Adapts the (Int, String) lambda to LoginAuthListener and passes the code and result
        // through unchanged.
        getLoginAuth(loginAuthListener = { i: Int, s: String ->
            callBack.invoke(i, s)
        })
    }

    /**
     * 初始化并预获取手机号码
     */
    fun getSyPreInfo(application: Application, appId: String, callBack: (Int, String) -> Unit) {
        init(
            application = application, appId = appId,
            initListener = { i: Int, s: String ->
                Logger.error("初始化结果：$i")
                if (i == 1022) {
                    // Both steps treat 1022 as success, so the prefetch runs only after a
                    // successful init.
                    getPhoneInfo(getPhoneInfoListener = { code, result ->
                        Logger.error("预获取手机号结果：$code——$result")
                        if (code == 1022) {
                            callBack.invoke(code, result)
                        } else {
                            // Any prefetch code other than 1022 is replaced by 1002, so the caller
                            // never sees the SDK's own code and message.
                            callBack.invoke(1002, "预获取手机号失败")
                        }
                    })
                } else {// 初始化失败
                    // Init failure reports 1001 and skips the prefetch, and the init message s is
                    // not passed on.
                    callBack.invoke(1001, "初始化失败")
                }
            }
        )
    }
}
