/*
 * Opens a server-sent-events stream that posts text for analysis. The request body is serialized
 * to JSON, and version, app-id and optional bearer headers are added. A listener relays results,
 * errors and completion to the caller's callbacks. The event source is stored in
 * currentSseConnection so the service can reach the open stream later.
 */
package com.sg.dalsalix.service

import com.sg.dalsalix.model.AnalysisDataBean
import com.sg.quaroro.api.ApiManager
import com.sg.beldelix.Logger
import com.sg.beldelix.VestUtils
import com.sg.beldelix.appVersionName
import com.sg.beldelix.toJson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.sse.EventSources

internal fun BaseInputMethodService.startReplayAnalysis(
    requestBody: ReplayRequestBody,
    url: String,
    userToken: String?,
    callBack: (success: Boolean, data: AnalysisDataBean?, errStr: String?) -> Unit,
    errorCallBack: (String?) -> Unit,
    completeCallBack: () -> Unit
) {
    Logger.error("情感分析：协程开始执行，参数：${requestBody.toJson()}")
    // If serialization returns null, an empty body is posted.
    val strRequestBean = requestBody.toJson() ?: ""
    
    val appAppId = VestUtils.appAppId
    val appVersionCode = appVersionName()
    
    val buildStart = System.currentTimeMillis()
    Logger.error("SSE sseExecute 开始构建请求, url: $url")
    
    val request = Request.Builder()
        .url(url)
        .header("Content-Type", "application/json")
        .header("Accept", "text/event-stream")
        .header("Cache-Control", "no-cache")
        .header("Connection", "keep-alive")
        .apply {
            // Falls back to a fixed version string when the version name is null; X-APPID is sent
            // only when the app id is non-empty.
            header("X-VER", appVersionCode ?: "1.0.6")
            if (!appAppId.isNullOrEmpty()) {
                header("X-APPID", appAppId)
            }
        }
        .post(strRequestBean.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
        .apply {
            if (userToken != null) header("Authorization", "Bearer $userToken")
        }
        .build()
    
    Logger.error("SSE Request 构建完成, 耗时: ${System.currentTimeMillis() - buildStart}ms")
    // The error and completion callbacks are each passed twice, so both matching listener slots
    // share one handler.
    val listener = ReplayAnalysisSseListener(
        buildStart,
        callBack,
        errorCallBack,
        completeCallBack,
        errorCallBack,
        completeCallBack
    )
    val sse = EventSources.createFactory(ApiManager.sseClient).newEventSource(request, listener)
    currentSseConnection = sse
}
