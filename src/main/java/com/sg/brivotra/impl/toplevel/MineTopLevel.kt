/*
 * Builds the helpers behind the "mine" screen: a check of configured channels against the account
 * provider's channel list, a multipart complaint upload, and two ways of sending the user into
 * WeChat. The upload is a suspend function, so it must be called from a coroutine. It returns
 * nothing; the outcome goes to the caller's callback from the success or error handler given to
 * ApiManager.safeExecute. The customer-service jump checks its inputs and the device in a fixed
 * order, and the first check that fails shows a toast and returns, so no request is sent unless
 * every check passes.
 */
package com.sg.brivotra.impl.toplevel

import com.sg.melberio.api.getAccountProvider
import com.sg.brivotra.api.CustomerDataBean
import com.sg.brivotra.impl.api.MineApi
import com.sg.quaroro.api.ApiClient
import com.sg.quaroro.api.ApiManager
import com.sg.beldelix.ApplicationUtils
import com.sg.beldelix.ToastUtils
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 检查当前用的所有渠道包里面有没有某个渠道
 */
internal fun checkCurrAllChannelIsHaveTopLevel(
    configChannel: List<String>?
): Boolean {
    // Stays false when the provider, its channel list or configChannel is null, or when no
    // configured entry appears in the list. For example, config ["a","b"] against all channels
    // ["b"] gives true.
    var isHaveCurrChannel = false
    getAccountProvider()?.allChannel?.let { allChannel ->
        configChannel?.firstOrNull {
            allChannel.contains(it)
        }?.run {
            isHaveCurrChannel = true
        }
    }
    return isHaveCurrChannel
}

/**
 * 投诉
 */

internal suspend fun complaintsTopLevel(
    type: String,
    content: String?,
    filePaths: List<String>,
    callBack: (Boolean, CustomerDataBean?, String?) -> Unit
) {
    val apiService = ApiClient.getService(MineApi::class.java)

    // 将其他参数转换为 RequestBody
    val typeRequestBody = type.toRequestBody("text/plain".toMediaTypeOrNull())
    // A null content leaves this part null, and it is passed to complaintsrichtext as null.
    val contentRequestBody = content?.toRequestBody("text/plain".toMediaTypeOrNull())

    // 构建图片文件部分
    val imageParts = filePaths.mapNotNull { filePath ->
        try {
            // A missing file or any throwable becomes null and is dropped by mapNotNull, so a bad
            // path shrinks the upload instead of failing it; if every path is dropped, the request
            // is still sent with no images.
            val file = File(filePath)
            if (!file.exists()) {
                null
            } else {
                val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
                // Every image is sent under the same form field name "file".
                MultipartBody.Part.createFormData("file", file.name, requestFile)
            }
        } catch (_: Throwable) {
            null
        }
    }

    // 调用 Retrofit 接口
    val call = apiService.complaintsrichtext(typeRequestBody, contentRequestBody, imageParts)
    // The error handler's response may be null, and then the callback gets a null message.
    ApiManager.safeExecute(
        call = call,
        onSuccess = { bean -> callBack(true, bean, null) },
        onError = { response ->
            callBack(false, null, response?.message)
        })
}

/**
 * 跳转微信客服聊天
 */
internal fun jumpToWxKeFuTopLevel(corpId: String?, wxAppId: String?, url: String?) {
    // The checks run in this order: empty url, url prefix, corpId, wxAppId, WeChat installed, then
    // supported API level.
    if (url == null || url.isBlank()) {
        ToastUtils.toast("客服链接为空")
        return
    }

    // 验证URL格式
    if (!url.startsWith("https://work.weixin.qq.com/")) {
        ToastUtils.toast("客服链接格式不正确")
        return
    }

    if (corpId.isNullOrEmpty()) {
        ToastUtils.toast("企业ID为空")
        return
    }

    if (wxAppId.isNullOrEmpty()) {
        ToastUtils.toast("微信ID为空")
        return
    }

    // 初始化微信API
    val wxApi: IWXAPI = WXAPIFactory.createWXAPI(ApplicationUtils.getContext(), wxAppId)

    // 检查微信是否安装
    if (!wxApi.isWXAppInstalled) {
        ToastUtils.toast("请先安装微信")
        return
    }

    // 检查微信版本是否支持
    if (wxApi.wxAppSupportAPI < 671090490) {
        ToastUtils.toast("微信版本不支持客服功能")
        return
    }

    // This point is reached only after every check above has passed; an exception from sendReq
    // becomes a toast that shows its message.
    try {
        // 创建请求对象并发送
        val req = WXOpenCustomerServiceChat.Req()
        req.corpId = corpId
        req.url = url
        wxApi.sendReq(req)
    } catch (e: Exception) {
        ToastUtils.toast("打开客服失败：${e.message}")
    }
}
/**
 * 跳转微信
 */
internal fun jumpToWxTopLevel(){
    // With a null context the function does nothing and shows no toast. A missing launch intent
    // and a thrown exception both show the same install prompt.
    val context = ApplicationUtils.getContext()
    if (context != null) {
        try {
            val launchIntent = context.packageManager.getLaunchIntentForPackage("com.tencent.mm")
            if (launchIntent != null) {
                context.startActivity(launchIntent)
            } else {
                ToastUtils.toast("请先安装微信")
            }
        } catch (_: Exception) {
            ToastUtils.toast("请先安装微信")
        }
    }

}
