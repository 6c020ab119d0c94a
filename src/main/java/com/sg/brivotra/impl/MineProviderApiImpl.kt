/*
 * Implements the mine provider service that TheRouter registers under MineProviderApi. Setting
 * getters read straight from MineCacheUtils, and the WeChat jumps hand off to top-level functions.
 * The two suspend network methods get a MineApi service from ApiClient, run the call through
 * ApiManager.safeExecute and report the outcome to the caller's three-argument callback.
 */
package com.sg.brivotra.impl

import com.sg.brivotra.api.CustomerDataBean
import com.sg.brivotra.api.MineProviderApi
import com.sg.brivotra.impl.api.MineApi
import com.sg.brivotra.impl.cache.MineCacheUtils
import com.sg.brivotra.impl.toplevel.jumpToWxKeFuTopLevel
import com.sg.brivotra.impl.toplevel.jumpToWxTopLevel
import com.sg.quaroro.api.ApiClient
import com.sg.quaroro.api.ApiManager
import com.therouter.inject.ServiceProvider

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 个人中心对外服务实现类
 */
@ServiceProvider(returnType = MineProviderApi::class)
class MineProviderApiImpl : MineProviderApi {

    override fun checkCurrAllChannelIsHave(): Boolean {
        // Answers with the cached personalized-ads flag.
        return MineCacheUtils.personalizedAdsEnabled
    }

    override fun getCandTextSize(): Int {
        return MineCacheUtils.candTextSize
    }

    override fun getHwThickness(): Int {
        return MineCacheUtils.hwThickness
    }

    override fun getLottieEnabled(): Boolean {
        return MineCacheUtils.lottieEnabled
    }

    override fun getSoundEnabled(): Boolean {
        return MineCacheUtils.soundEnabled
    }

    override fun getVibrationEnabled(): Boolean {
        return MineCacheUtils.vibrationEnabled
    }

    override fun jumpToWx() {
        jumpToWxTopLevel()
    }

    override fun jumpToWxKeFu(corpId: String?, wxAppId: String?, wxKeFuUrl: String?) {
        jumpToWxKeFuTopLevel(corpId, wxAppId, wxKeFuUrl)
    }

    /**
     * 查询客户数据
     * @param callBack 回调函数，用于处理查询结果
     */
    override suspend fun queryCustomer(callBack: (isSuccess: Boolean, responseBody: CustomerDataBean?, message: String?)-> Unit) {
        val service = ApiClient.getService(MineApi::class.java)
        val call = service.queryCustomer()
        // On success the body is passed with a null message. On failure the body is null and the
        // message comes from the error, or is null when the error is null.
        ApiManager.safeExecute(call, {
            callBack(true,it,null)
        }) {
            callBack(false, null, it?.message)
        }

    }

    override suspend fun complaints(
        type: String,
        content: String?,
        filePaths: List<String?>?,
        callBack: (isSuccess: Boolean, responseBody: CustomerDataBean?, message: String?) -> Unit
    ) {
        val service = ApiClient.getService(MineApi::class.java)
        val typePart = type.toRequestBody("text/plain".toMediaTypeOrNull())
        // A null content leaves this part null rather than sending an empty field.
        val contentPart = content?.toRequestBody("text/plain".toMediaTypeOrNull())

        // 不存在或读取失败的文件直接跳过
        val fileParts = filePaths?.mapNotNull { path ->
            runCatching {
                // A null path throws here, and runCatching turns that into null, which mapNotNull
                // drops.
                val file = File(path)
                // Missing files are dropped the same way. If every path is dropped, the list is
                // empty, whereas a null filePaths gives null.
                if (!file.exists()) return@runCatching null
                val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
                MultipartBody.Part.createFormData("file", file.name, requestBody)
            }.getOrNull()
        }

        val call = service.complaintsrichtext(typePart, contentPart, fileParts)

        ApiManager.safeExecute(call, {
            callBack(true, it, null)
        }) {
            callBack(false, null, it?.message)
        }

    }
}
