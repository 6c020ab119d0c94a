/*
 * Consumes an OkHttp server-sent event stream and parses each event as an ApiResponse of
 * AnalysisDataBean. An event with code 0 goes to callBack with true, the data and a null message.
 * Any other event, including one that fails to parse, goes to errorCallBack with the mapped
 * message. Events do not end the stream. onFailure and onClosed share isCompleted, so only the
 * first reports: failure calls errorCallBackFailure then completeCallBackFailure, and close calls
 * completeCallBack.
 */
package com.sg.dalsalix.service

import com.google.gson.Gson
import com.sg.dalsalix.model.AnalysisDataBean
import com.sg.quaroro.model.ApiResponse
import com.sg.quaroro.utils.MsgCoverUtils
import com.sg.beldelix.Logger
import com.sg.beldelix.toJson

import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import com.google.gson.reflect.TypeToken

class ReplayAnalysisSseListener(
    private val startTime: Long,
    private val callBack: (Boolean, AnalysisDataBean?, String?) -> Unit,
    private val errorCallBack: (String?) -> Unit,
    private val completeCallBack: () -> Unit,
    private val errorCallBackFailure: (String?) -> Unit,
    private val completeCallBackFailure: () -> Unit
) : EventSourceListener() {
    /**
     * Guards the terminal callbacks and is set by the first of onFailure or onClosed.
     */
    private var isCompleted = false

    override fun onOpen(eventSource: EventSource, response: Response) {
        super.onOpen(eventSource, response)
        // Time from the caller-supplied startTime to open; for example, 2000 and 2480 gives 480ms,
        // which is logged with the status code and headers.
        val totalTime = System.currentTimeMillis() - startTime
        val headersString = response.headers.joinToString(";") { "${it.first}: ${it.second}" }
        Logger.error("SSE onOpen 回调, 总耗时: ${totalTime}ms, code: ${response.code}, headers: $headersString")
    }

    override fun onEvent(
        eventSource: EventSource,
        id: String?,
        type: String?,
        data: String
    ) {
        super.onEvent(eventSource, id, type, data)
        Logger.error("SSE Event: type=$type, id=$id, data=$data")
        // Bad JSON becomes null rather than an exception, so the event takes the error branch.
        var result = try {
            Gson().fromJson<ApiResponse<AnalysisDataBean>>(
                data,
                object : TypeToken<ApiResponse<AnalysisDataBean>>() {}.type)
        } catch (e: Exception) {
            null
        }
        result?.let {
            it.message = MsgCoverUtils.errorMessage(it.code, it.message)
        }
        // Code 0 is the only success value, and the first callBack argument is always true here;
        // non-zero or unparsed events use errorCallBack instead.
        if (result != null && result.code == 0) {
            val analysisData = result.data
            Logger.error("SSE请求返回：${result.toJson()}")
            callBack(true, analysisData, null)
        } else {
            Logger.error("SSE请求失败返回非0状态码：" + if (result != null) result.toJson() else null)
            errorCallBack.invoke(result?.message)
        }
    }

    override fun onFailure(
        eventSource: EventSource,
        t: Throwable?,
        response: Response?
    ) {
        super.onFailure(eventSource, t, response)
        if (!isCompleted) {
            isCompleted = true
            try {
                // Copies the error body without consuming it; a null response, as when none was
                // received, skips parsing and reports a null message.
                val errorBody = response?.peekBody(Long.MAX_VALUE)?.string()
                val result = if (errorBody != null) {
                    try {
                        Gson().fromJson<ApiResponse<AnalysisDataBean>>(
                            errorBody,
                            object : TypeToken<ApiResponse<AnalysisDataBean>>() {}.type
                        )
                    } catch (e: Exception) {
                        null
                    }
                } else null
                result?.let {
                    it.message = MsgCoverUtils.errorMessage(it.code, it.message)
                }
                Logger.error("SSE请求失败onFailure：${result.toJson()}")
                errorCallBackFailure.invoke(result?.message)
                completeCallBackFailure.invoke()
            } catch (e: Exception) {
                Logger.error("SSE请求失败onFailure：${null.toJson()}")
                errorCallBackFailure.invoke(null)
                completeCallBackFailure.invoke()
            }
        }
    }

    override fun onClosed(eventSource: EventSource) {
        super.onClosed(eventSource)
        // Ignored once onFailure has run, so a close after a failure does not report again.
        if (!isCompleted) {
            isCompleted = true
            Logger.error("SSE Connection closed")
            completeCallBack.invoke()
        }
    }

}
