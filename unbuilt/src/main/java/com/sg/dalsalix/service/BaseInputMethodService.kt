package com.sg.dalsalix.service

import android.content.Intent
import android.inputmethodservice.InputMethodService

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

import com.sg.melberio.api.AccountProviderApi
import com.sg.melberio.api.getAccountProvider
import com.sg.brisarex.constants.Constants
import com.sg.meldario.api.bean.VoiceClassicItemBean
import com.sg.meldario.api.bean.VoiceItemBean
import com.sg.dalsalix.model.AiStreamData
import com.sg.dalsalix.model.AnalysisDataBean
import com.sg.quaroro.api.ApiManager
import com.sg.obnerio.api.bean.PersonaBean
import com.sg.beldelix.Logger
import com.sg.beldelix.VestUtils
import com.sg.beldelix.appVersionName
import com.sg.beldelix.toJson
import com.sg.synerel.api.bean.PayInfoBean

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.sse.EventSource
import okhttp3.sse.EventSources

/**
 * Supplies lifecycle, view model, saved state and back-press owners so lifecycle-aware components
 * can run inside this input method service. The lifecycle is driven only by the dispatcher calls
 * below.
 */
open class BaseInputMethodService : InputMethodService(), LifecycleOwner, ViewModelStoreOwner,
    SavedStateRegistryOwner, OnBackPressedDispatcherOwner {


    private companion object {
        const val DATE_FORMAT_PATTERN: String = "yyyyMMddHHmmss"
        const val AUDIO_FILE_EXTENSION: String = ".mp3"
        const val TTS_API_PATH: String = "aimodel/api/v1/capacity/tts_stream"
    }

    private val savedStateRegistryController = SavedStateRegistryController.create(this)
    override val savedStateRegistry: SavedStateRegistry
        get() = savedStateRegistryController.savedStateRegistry

    // ViewModelStore 实现
    override val viewModelStore = ViewModelStore()

    // Service 生命周期分发
    val dispatcher = ServiceLifecycleDispatcher(this)
    /**
     * All launches below use lifecycleScope, which runs on the main thread and is cancelled when
     * this lifecycle is destroyed.
     */
    override val lifecycle: Lifecycle = dispatcher.lifecycle

    // 生命周期管理
    @CallSuper
    override fun onCreate() {
        // The dispatcher has to see create before super.onCreate. Saved state is restored with
        // null, meaning nothing saved, while the lifecycle is still below STARTED.
        dispatcher.onServicePreSuperOnCreate()
        savedStateRegistryController.performRestore(null)
        super.onCreate()
    }

    /**
     * 输入开始
     */
    override fun onBindInput() {
        super.onBindInput()
        // Lifecycle reaches STARTED only once input is bound, not when the service is created.
        dispatcher.onServicePreSuperOnBind()
    }

    @CallSuper
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    @CallSuper
    override fun onDestroy() {
        // 销毁时断开连接并停止打字任务
        currentSseConnection?.cancel()
        currentSseConnection = null
        currentTypingJob?.cancel()
        currentTypingJob = null
        accumulatedText.clear()
        lastTypedLength = 0
        dispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }

    // OnBackPressedDispatcher 实现
    // 提供返回按钮事件分发
    private val _onBackPressedDispatcher = OnBackPressedDispatcher {

    }

    // 获取返回按钮事件分发器
    override val onBackPressedDispatcher: OnBackPressedDispatcher
        get() = _onBackPressedDispatcher

    // 初始化登录
    fun initLogin() {
        val accountProvider = getAccountProvider()

        if (accountProvider != null && accountProvider.tokenIsAboutExpired()) {
            Logger.error("token即将过期" + accountProvider.tokenIsAboutExpired())
            // Nothing happens when getOaid yields null. Login failures and exceptions are only
            // logged.
            accountProvider.getOaid { oaid ->
                if (oaid != null) {
                    lifecycleScope.launch {
                        try {
                            val response = accountProvider.loginWithToken(oaid)
                            if (response.isLoginSuccess()) {
                                val loginData: LoginResultBean? = response.data
                                Logger.error("登录结果${response.isLoginSuccess()}---" + "解析后的LoginResultBean: $loginData，${loginData?.userToken}")
                                getAccountProvider()?.saveUserInfo(loginData)
                            } else {
                                Logger.error("登录失败，错误信息: ${response.message}")
                            }
                        } catch (e: Exception) {
                            Logger.error("找不到模块: ${e.cause.toString()}")
                        }
                    }
                }
            }
            // Returns here so the visitor registration below runs only when the token is not about
            // to expire.
            return
        }
        // 看下本地有没有token，没有的话调oaid
        if (accountProvider?.userToken == null || accountProvider.tokenIsExpired()) {
            Logger.error("token为空或者token过期——${accountProvider?.userToken}————${accountProvider?.tokenIsExpired()}")
            accountProvider?.getOaid { oaid ->
                if (oaid != null) {
                    // 在协程中调用 suspend 函数
                    lifecycleScope.launch {
                        try {
                            val response: BaseResponse<LoginResultBean> = ApiManager.postJson(
                                "/api/v1/user/visitor",
                                eventListener = null,  // 不需要事件监听器
                                body = mapOf("id" to oaid)
                            )

                            if (response.isSuccess()) {
                                Logger.error("访客注册成功")
                                // 解析登录结果
                                val loginResult = response.data
                                Logger.error("登录结果: $loginResult")
                                // 保存用户信息
                                getAccountProvider()?.saveUserInfo(loginResult)
                            } else {
                                Logger.error("访客注册失败，错误码: ${response.status}")
                            }
                        } catch (e: Exception) {
                            Logger.error("访客注册异常: ${e.message}", e)
                        }
                    }
                }
            }
        }
    }


    // 获取AI结果核心方法
    var currentSseConnection: EventSource? = null // 默认为 null

    private var currentTypingJob: Job? = null

    fun getAiTextFromPersona(
        personaBean: PersonaBean?, content: String, userToken: String?,
        onEvent: (AiStreamData) -> Unit,
        onError: (String) -> Unit, onComplete: () -> Unit
    ) {
        // 核心逻辑：进入新方法时，先安全地中断并销毁任何已存在的连接
        currentSseConnection?.cancel() // OkHttp 的 cancel 是线程安全的
        // Cleared at once so identity checks against the old connection fail from now on.
        currentSseConnection = null    // 立即清空引用

        // 1. 准备URL（瞬时）
        val url = Constants.BASE_URL + "aimodel/api/v1/capacity/create_chat_completion_stream"

        // 2. 准备RequestBody对象（瞬时）
        val requestBody = object {
            val bodyPersona = personaBean
            val body = content
        }

        // 3. 将所有可能耗时的操作（sseExecute内部）和UI操作（sseExecute的回调）都放入一个协程中
        lifecycleScope.launch {
            // An anonymous object is serialized. If toJson yields null, an empty string is posted
            // as the body.
            val jsonBody = requestBody.toJson() ?: ""
            val appId = VestUtils.getAppAppId()

            // 核心优化：使用 Factory 来管理请求和回调
            val currentTime = System.currentTimeMillis()
            Logger.error("SSE sseExecute 开始构建请求, url: $url")
            
            // 构建 SSE 请求
            val requestBuilder = Request.Builder()
                .url(url)
                .header("Content-Type", "application/json")
                .header("Accept", "text/event-stream") // 标准的 SSE Accept 头
                .header("Cache-Control", "no-cache") // 禁用缓存
                .header("Connection", "keep-alive") // 保持长连接
            
            // Falls back to "1.0.6" when the version name is unavailable, so X-VER is always sent.
            requestBuilder.header("X-VER", appVersionName() ?: "1.0.6")
            // 添加自定义头
            if (!appId.isNullOrEmpty()) {
                requestBuilder.header("X-APPID", appId)
            }
            
            val request = requestBuilder
                .post(jsonBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
            // 添加Authorization头
            if (userToken != null) {
                // Without a token the request goes out with no Authorization header.
                request.header("Authorization", "Bearer $userToken")
            }
            val buildRequest = request.build()
            Logger.error("SSE Request 构建完成, 耗时: ${System.currentTimeMillis() - currentTime}ms")

            // 使用 sseClient 进行连接
            val sseClient = ApiManager.sseClient
            val eventSourceFactory = EventSources.createFactory(sseClient)
            // The same onError and onComplete fill both listener slots, so either path reaches the
            // same callbacks.
            val eventListener = SseExecuteListener(
                currentTime,
                onEvent,
                onError,
                onComplete,
                onError,
                onComplete
            )
            // The reference is set only after the coroutine runs. Until then currentSseConnection
            // is null, so a cancel issued in that window has no connection to stop. All three
            // streaming methods share this field, so starting any one of them cancels the stream
            // of another.
            currentSseConnection = eventSourceFactory.newEventSource(buildRequest, eventListener)
        }
    }

    // 情感分析核心方法
    private var accumulatedText = StringBuilder()
    private var lastTypedLength = 0
    /**
     * Serializes callBack delivery across the per-event coroutines.
     */
    private val typingMutex = Mutex()

    fun getReplayAnalysisResult(
        content: String, userToken: String?, callBack: (Boolean, AnalysisDataBean?, String) -> Unit,
        errorCallBack: (String) -> Unit, completeCallBack: () -> Unit
    ) {
        // 核心逻辑：进入新方法时，先安全地中断并销毁任何已存在的连接
        currentSseConnection?.cancel() // OkHttp 的 cancel 是线程安全的
        currentSseConnection = null    // 立即清空引用
        // The accumulation is reset with the connection, so a new analysis never parses text left
        // over from an earlier stream.
        accumulatedText.clear()
        lastTypedLength = 0

        // 1. 准备URL（瞬时）
        val url = Constants.BASE_URL + "aimodel/api/v1/capacity/emotion"

        // 2. 准备RequestBody对象（瞬时）
        val requestBody = object {
            val promotion = content
        }

        Logger.error("情感分析：准备启动协程")

        // 3. 将所有可能耗时的操作和UI操作都放入一个协程中
        lifecycleScope.launch {
            val jsonBody = requestBody.toJson() ?: ""
            val appId = VestUtils.getAppAppId()

            // 核心优化：使用 Factory 来管理请求和回调
            val currentTime = System.currentTimeMillis()
            Logger.error("SSE sseExecute 开始构建请求, url: $url")
            
            // 构建 SSE 请求
            val requestBuilder = Request.Builder()
                .url(url)
                .header("Content-Type", "application/json")
                .header("Accept", "text/event-stream") // 标准的 SSE Accept 头
                .header("Cache-Control", "no-cache") // 禁用缓存
                .header("Connection", "keep-alive") // 保持长连接
            
            requestBuilder.header("X-VER", appVersionName() ?: "1.0.6")
            // 添加自定义头
            if (!appId.isNullOrEmpty()) {
                requestBuilder.header("X-APPID", appId)
            }
            
            val request = requestBuilder
                .post(jsonBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
            // 添加Authorization头
            if (userToken != null) {
                request.header("Authorization", "Bearer $userToken")
            }
            val buildRequest = request.build()
            Logger.error("SSE Request 构建完成, 耗时: ${System.currentTimeMillis() - currentTime}ms")

            // 使用 sseClient 进行连接
            val sseClient = ApiManager.sseClient
            val eventSourceFactory = EventSources.createFactory(sseClient)
            // SSE事件监听器
            val eventListener = SseExecuteListener(
                currentTime,
                { data: AiStreamData ->
                    // 因为回调仍然是在OkHttp的线程，而我们需要更新UI或状态，所以启动一个新协程并确保在主线程执行
                    currentSseConnection?.let { connection ->
                        lifecycleScope.launch {
                            // 处理SSE事件内容
                            Logger.error("data++$data++${data.errorCode==0}+${data.data}")
                            // Each event gets its own lifecycleScope coroutine, so appends to
                            // accumulatedText happen on the main thread rather than on the OkHttp
                            // callback thread. If no connection is recorded when an event arrives,
                            // the event is dropped.
                            var analysisData: AnalysisDataBean? = null
                            val isSuccess = data.errorCode==0
                            if (isSuccess) {
                                // 更新累积文本
                                accumulatedText.append(data.content)
                                val currentText = accumulatedText.toString()
                                Logger.error("currentText++$currentText++$lastTypedLength")
                                // newContent is the tail not yet seen. For example, with
                                // accumulated "abc" and lastTypedLength 1 it is "bc". If nothing
                                // new was added, it is the whole text. It is only logged.
                                val newContent = if (currentText.length > lastTypedLength) {
                                    currentText.substring(lastTypedLength)
                                } else {
                                    currentText
                                }
                                // The whole accumulated text is parsed on every event, not just
                                // the new piece. addJsonProtection lets a prefix that is still
                                // incomplete yield a partial bean. On a non-zero errorCode,
                                // analysisData stays null but data.message is still passed on.
                                analysisData = CommonUtils.addJsonProtection(currentText)
                                    .fromJson<AnalysisDataBean>()

                                Logger.error("addJsonProtection++${analysisData}+$newContent+currentText:${currentText}")
                                // Recorded after every successful event so the next event's tail
                                // starts after this text.
                                lastTypedLength = currentText.length

                            }
                            // 在主线程上更新 UI 状态，仅当连接仍是当前连接时回调
                            typingMutex.withLock {
                                // The connection captured when the event arrived must still be the
                                // current one, so a stream replaced by a later call or cleared in
                                // onDestroy never reaches callBack. The check runs under
                                // typingMutex, so callBack calls never overlap.
                                if (currentSseConnection === connection) {
                                    callBack(isSuccess, analysisData, data.message)
                                }
                            }
                        }
                    }
                },
                { error: String ->
                    // 发生错误
                    errorCallBack(error)
                },
                {
                    // 生成完成
                    completeCallBack()
                },
                { error: String ->
                    // 错误回调 - 发生错误
                    errorCallBack(error)
                },
                {
                    // 完成回调 - 生成完成
                    completeCallBack()
                }
            )
            // 启动连接
            currentSseConnection = eventSourceFactory.newEventSource(buildRequest, eventListener)
        }
    }

    /**
     * 查询配置
     * */
    fun queryConfig(callBack: (Boolean, Map<String, String>, String) -> Unit) {
        lifecycleScope.launch {
            val apiService = ApiManager.createService(AccountProviderApi::class.java)
            val response = apiService.queryConfig()
            if (response?.isSuccess() == true) {
                val config = response.data
                callBack(true, config ?: emptyMap(), response.message ?: "")
            } else {
                // A null response is reported as failure with an empty message.
                callBack(false, emptyMap(), response?.message ?: "")
            }
        }
    }

    /**
     * 获取channel和登录配置
     * */
    fun getAdChannelAndLoginStrategy() {
        lifecycleScope.launch {
            val apiService = ApiManager.createService(AccountProviderApi::class.java)
            val response = apiService.getAdChannelAndLoginStrategy()
            if (response?.isSuccess() == true) {
                val config =
                    response.json<AdChannelGetLoginStrategyBean>()

                Logger.error("渠道配置信息接口返回${config}")
                // A failed request or unparsable body leaves the stored channel config and report
                // status unchanged.
                if (config != null) {
                    // 保存渠道配置信息
                    PersistUtils.getInstance().save(Constants.ADCHANNELGETLOGINSTRATEGY, config)
                    // 赋值默认开启状态
                    ReportUtils.initReportStatus(config.isOpenChannel())
                }
            }
        }
    }

    /**
     * 获取会员价格信息
     * */
    fun getPayInfo(callBack: (Boolean, PayInfoBean?, String) -> Unit) {
        lifecycleScope.launch {
            val apiService = ApiManager.createService(AccountProviderApi::class.java)
            val response = apiService.getPayInfo()
            if (response?.isSuccess() == true) {
                val payInfo = response.json<PayInfoBean>()
                Logger.error("价格数据解析${payInfo.toJson()}")
                callBack(true, payInfo, specification(response.message))
            } else {
                callBack(false, null, specification(response?.message))
            }
        }
    }

    /**
     * 获取声音类型
     */
    fun getVoiceClassicList(callBack: (List<VoiceClassicItemBean>, String?) -> Unit) {
        lifecycleScope.launch {
            val apiService = ApiManager.createService(AccountProviderApi::class.java)
            val response = apiService.getVoiceClassic()
            if (response?.isSuccess() == true) {
                val list = response.jsonList<VoiceClassicItemBean>()
                Logger.info("InputMethodService", "分类数据解析${list}")
                if (list.isNotEmpty()) {
                    // Ascending by sort and then id, with null sort taken as 0 and null id as "".
                    // For example, sorts null, 2, 1 give null, 1, 2.
                    val sortedList = list.sortedWith(compareBy({ it.sort ?: 0 }, { it.id ?: "" }))

                    // The cache is only overwritten when the server returns a non-empty list. An
                    // empty success still reports an empty list.
                    LocalCacheUtil.putList(LocalCacheUtil.SPEAKER_KIND_LIST, sortedList)

                    callBack(sortedList, specification(response.message))
                    return@launch
                }

                callBack(emptyList(), specification(response.message))
            } else {
                callBack(emptyList(), specification(response?.message))
            }
        }
    }

    /**
     * 获取声音列表
     */
    fun getVoiceList(
        classicId: String,
        cacheCallBack: (List<VoiceItemBean>) -> Unit,
        callBack: (List<VoiceItemBean>, String?) -> Unit
    ) {
        lifecycleScope.launch {
            var enableList: List<VoiceItemBean>? = null
            val spList =
                LocalCacheUtil.getList<VoiceItemBean>(LocalCacheUtil.getVOICE_RECENT_LIST_KEY(classicId))

            // 如果 spList 存在，则必须进行数据清洗，剔除所有 imgUrl 为空的脏数据
            if (spList.isNotEmpty()) {
                // 使用 filter 严格剔除 imgUrl 为 null 或 空字符串("") 的数据
                val filteredSpList = spList.filter { it.imgUrl.isNullOrEmpty().not() }

                // 将清洗过的新列表重新写回缓存，修复不完整的数据
                LocalCacheUtil.putList(LocalCacheUtil.getVOICE_RECENT_LIST_KEY(classicId), filteredSpList)

                // 用清洗过的干净列表进行后续的匹配逻辑
                enableList = filteredSpList.filter {
                    // Only enabled or already used entries count as a cache hit. Order is kept
                    // from the stored list. A cache holding only disabled entries falls through to
                    // the network request.
                    it.getEnable() == true || it.getHasUse() == true
                }
            }


            // 无论是首次还是非首次，都用过滤后的 enableList 进行回调
            if (!enableList.isNullOrEmpty()) {
                Logger.info("InputMethodService", "获取声音列表---从缓存列表获取到数据---cacheCallBack")
                cacheCallBack(enableList)
            } else {
                Logger.info("InputMethodService", "获取声音列表---准备从接口获取数据")
                // 从接口获取数据
                val apiService = ApiManager.createService(AccountProviderApi::class.java)
                val response = apiService.getVoiceListForId(classicId)
                if (response?.isSuccess() == true) {
                    val sortedList: MutableList<VoiceItemBean> = ArrayList()
                    val list = response.jsonList<VoiceItemBean>()
                    if (list.isNotEmpty()) {
                        // Enabled or used entries come first, descending by sort and then id; the
                        // rest follow ascending. For example, enabled sorts 1 and 3 with disabled
                        // 5 and 2 give 3, 1, 2, 5. Ids compare as strings, so "9" sorts above
                        // "10".
                        val sortedEnableList = list
                            .filter { it.getEnable() == true || it.getHasUse() == true }
                            .sortedWith(compareByDescending<VoiceItemBean> { it.getSort() ?: 0 }
                                .thenByDescending { it.getId() ?: "" })
                        // The two filters are exact complements, so equal sizes mean there are no
                        // disabled entries.
                        if (list.size > sortedEnableList.size) {
                            val sortedUnEnableList = list
                                .filter { it.getEnable() != true && it.getHasUse() != true }
                                .sortedWith(compareBy<VoiceItemBean> { it.getSort() ?: 0 }.thenBy { it.getId() ?: "" })
                            sortedList.addAll(sortedEnableList)
                            sortedList.addAll(sortedUnEnableList)
                        } else {
                            sortedList.addAll(sortedEnableList)
                        }
                        // The full list is stored, disabled entries included. The next call serves
                        // only the enabled ones from it through cacheCallBack, while callBack here
                        // gets every entry.
                        LocalCacheUtil.putList(LocalCacheUtil.getVOICE_RECENT_LIST_KEY(classicId), sortedList)
                        callBack(sortedList, specification(response.message))
                        return@launch
                    }
                    callBack(emptyList(), specification(response.message))
                } else {
                    callBack(emptyList(), specification(response?.message))
                }
            }
        }
    }

    /**
     * 点击分身后续，播报ai语音合成
     * */
    fun receiveAudioData(
        category: String,
        c: String,
        x: String,
        content: String,
        appId: String,
        userToken: String?,
        onEvent: (String?, Int?) -> Unit,
        onError: (String) -> Unit,
        onComplete: () -> Unit
    ) {
        // 核心逻辑：进入新方法时，先安全地中断并销毁任何已存在的连接
        currentSseConnection?.cancel() // OkHttp 的 cancel 是线程安全的
        currentSseConnection = null    // 立即清空引用

        // The path has no leading slash, so BASE_URL has to end with "/" to form a valid URL. The
        // other streaming URLs rely on the same rule.
        val url = Constants.BASE_URL + TTS_API_PATH

        // 准备请求参数
        val requestParams = TtsRequestParams(
            category = category,
            c = c,
            x = x,
            a = appId,
            content = content
        )
        // Serialized outside the coroutine, so params is fixed before the request is built. If
        // toJson yields null, an empty body is posted.
        val params = requestParams.toJson() ?: ""

        Logger.error("语音合成：开始请求，参数：$params")

        lifecycleScope.launch {
            // The X-APPID header comes from VestUtils, while the appId argument goes into the body
            // field a. The two can differ.
            val appAppId = VestUtils.getAppAppId()

            val currentTime = System.currentTimeMillis()
            Logger.error("SSE sseExecute 开始构建请求, url: $url")
            
            // 构建 SSE 请求
            val requestBuilder = Request.Builder()
                .url(url)
                .header("Content-Type", "application/json")
                .header("Accept", "text/event-stream") // 标准的 SSE Accept 头
                .header("Cache-Control", "no-cache") // 禁用缓存
                .header("Connection", "keep-alive") // 保持长连接
            
            requestBuilder.header("X-VER", appVersionName() ?: "1.0.6")
            // 添加自定义头
            if (!appAppId.isNullOrEmpty()) {
                requestBuilder.header("X-APPID", appAppId)
            }
            
            val request = requestBuilder
                .post(params.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
            // 添加Authorization头
            if (userToken != null) {
                request.header("Authorization", "Bearer $userToken")
            }
            val buildRequest = request.build()
            Logger.error("SSE Request 构建完成, 耗时: ${System.currentTimeMillis() - currentTime}ms")

            // 使用 sseClient 进行连接
            val sseClient = ApiManager.sseClient
            val eventSourceFactory = EventSources.createFactory(sseClient)

            val eventListener = SseExecuteListener(
                currentTime,
                onEvent,
                onError,
                onComplete,
                onError,
                onComplete
            )

            currentSseConnection = eventSourceFactory.newEventSource(
                buildRequest, eventListener
            )
        }
    }


    // TTS请求参数封装
    data class TtsRequestParams(
        val category: String,
        val c: String,
        val x: String,
        val a: String,
        val content: String
    )

}
