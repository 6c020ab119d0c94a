/*
 * Runs an input method as a lifecycle, ViewModel, saved-state and back-press owner, so
 * lifecycleScope coroutines can run inside the keyboard service and stop when it is destroyed.
 * Lifecycle events come from ServiceLifecycleDispatcher calls placed in onCreate, onBindInput and
 * onDestroy. The network entry points (login bootstrap, config, voice and pay queries, and three
 * streaming requests) each launch their work on lifecycleScope. The streaming calls share one
 * currentSseConnection field: each call cancels the stream held there before starting its own, and
 * onDestroy cancels it together with the typing job and the text buffers.
 */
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

import com.sg.melberio.api.getAccountProvider
import com.sg.melberio.api.userToken
import com.sg.brisarex.constants.Constants
import com.sg.meldario.api.bean.VoiceClassicItemBean
import com.sg.meldario.api.bean.VoiceItemBean
import com.sg.dalsalix.model.AiStreamData
import com.sg.dalsalix.model.AnalysisDataBean
import com.sg.quaroro.api.ApiManager
import com.sg.quaroro.model.ApiResponse
import com.sg.melberio.api.bean.UserInfoBean
import com.sg.obnerio.api.bean.PersonaBean
import com.sg.beldelix.Logger
import com.sg.beldelix.VestUtils
import com.sg.beldelix.appVersionName
import com.sg.beldelix.toJson
import com.sg.synerel.api.bean.PayInfoBean
import com.sg.synerel.api.vipProviderApi

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.sse.EventSource
import okhttp3.sse.EventSources

open class BaseInputMethodService : InputMethodService(), LifecycleOwner, ViewModelStoreOwner,
    SavedStateRegistryOwner, OnBackPressedDispatcherOwner {


    private companion object {
        const val DATE_FORMAT_PATTERN: String = "yyyyMMddHHmmss"
        const val AUDIO_FILE_EXTENSION: String = ".mp3"
        /**
         * Appended to Constants.BASE_URL in receiveAudioData, so it must stay relative with no
         * leading slash.
         */
        const val TTS_API_PATH: String = "aimodel/api/v1/capacity/tts_stream"
    }

    /**
     * Created with this service as owner; the registry becomes usable only after performRestore
     * runs in onCreate.
     */
    private val savedStateRegistryController = SavedStateRegistryController.create(this)
    override val savedStateRegistry: SavedStateRegistry
        get() = savedStateRegistryController.savedStateRegistry

    // ViewModelStore 实现
    override val viewModelStore = ViewModelStore()

    // Service 生命周期分发
    val dispatcher = ServiceLifecycleDispatcher(this)
    /**
     * The dispatcher is the only source of lifecycle events, so lifecycleScope stays inactive
     * until onCreate posts ON_CREATE and is cancelled by the destroy dispatch.
     */
    override val lifecycle: Lifecycle = dispatcher.lifecycle

    // 生命周期管理
    @CallSuper
    override fun onCreate() {
        // Must run before super.onCreate, as the dispatcher's pre-super name requires; it posts
        // ON_CREATE.
        dispatcher.onServicePreSuperOnCreate()
        // Restores with no saved bundle, so the registry always starts empty.
        savedStateRegistryController.performRestore(null)
        super.onCreate()
    }

    /**
     * 输入开始
     */
    override fun onBindInput() {
        super.onBindInput()
        // Moves the lifecycle to STARTED each time an input connection is bound, not on a service
        // bind.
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
        // Posts ON_STOP and ON_DESTROY, which cancels lifecycleScope, so a streaming coroutine
        // that has not yet reached newEventSource never stores a new connection.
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
        // Chooses one of three paths. If the token is about to expire, it logs in with the token.
        // If the token is missing or expired, it registers a visitor. Otherwise it does nothing.
        // When getAccountProvider returns null, the first test fails, the second passes because
        // userToken reads as null, and the safe call at getOaid then skips all work.
        val accountProvider = getAccountProvider()

        // The early return at the end of this branch keeps visitor registration from also running
        // for a token that is about to expire.
        if (accountProvider != null && accountProvider.tokenIsAboutExpired()) {
            Logger.error("token即将过期" + accountProvider.tokenIsAboutExpired())
            // Nothing happens when getOaid yields null. The login result goes to tokenLogin's
            // callback; exceptions are only logged.
            accountProvider.getOaid { oaid ->
                if (oaid != null) {
                    lifecycleScope.launch {
                        try {
                            loginWithToken(accountProvider, oaid)
                        } catch (e: Exception) {
                            // Only the exception's cause is logged, so an exception without a
                            // cause logs the text "null".
                            Logger.error("找不到模块: ${e.cause.toString()}")
                        }
                    }
                }
            }
            return
        }
        // 看下本地有没有token，没有的话调oaid
        if (accountProvider?.userToken == null || accountProvider.tokenIsExpired()) {
            Logger.error("token为空或者token过期——${accountProvider?.userToken}————${accountProvider?.tokenIsExpired()}")
            // Registration needs an oaid; a null oaid or a null provider ends the attempt
            // silently.
            accountProvider?.getOaid { oaid ->
                if (oaid != null) {
                    // 在协程中调用 suspend 函数
                    lifecycleScope.launch {
                        try {
                            // Sends the oaid as the "id" field; the reply is parsed into
                            // ApiResponse<UserInfoBean>.
                            val response: ApiResponse<UserInfoBean> = ApiManager.postJson(
                                "/api/v1/user/visitor",
                                eventListener = null,  // 不需要事件监听器
                                body = mapOf("id" to oaid)
                            )

                            // Only code 0 counts as success and saves the user info; any other
                            // code is logged and nothing is stored.
                            if (response.code == 0) {
                                Logger.error("访客注册成功")
                                // 解析登录结果
                                val loginResult = response.data
                                Logger.error("登录结果: $loginResult")
                                // 保存用户信息
                                getAccountProvider()?.saveUserInfo(loginResult)
                            } else {
                                Logger.error("访客注册失败，错误码: ${response.code}")
                            }
                        } catch (e: Exception) {
                            Logger.error("访客注册异常: ${e.message}")
                        }
                    }
                }
            }
        }
    }


    // 获取AI结果核心方法
    var currentSseConnection: EventSource? = null // 默认为 null

    /**
     * Cancelled and cleared in onDestroy together with the text buffers.
     */
    private var currentTypingJob: Job? = null

    /**
     * Starts a streaming chat completion for the persona and content. Events, errors and
     * completion reach the caller only through the AiTextSseListener built below. The request is
     * built and opened inside a lifecycleScope coroutine, so this method returns before any
     * connection exists.
     */
    fun getAiTextFromPersona(
        personaBean: PersonaBean?, content: String, userToken: String?,
        onEvent: (AiStreamData?) -> Unit,
        onError: (String?) -> Unit, onComplete: () -> Unit
    ) {
        // 核心逻辑：进入新方法时，先安全地中断并销毁任何已存在的连接
        currentSseConnection?.cancel() // OkHttp 的 cancel 是线程安全的
        // The field stays null until the coroutine below assigns the new source, so a cancel made
        // in that gap has no effect.
        currentSseConnection = null    // 立即清空引用

        // 1. 准备URL（瞬时）
        val url = Constants.BASE_URL + "aimodel/api/v1/capacity/create_chat_completion_stream"

        // 2. 准备RequestBody对象（瞬时）
        val requestBody = AiTextRequestBody(personaBean, content)

        // 3. 将所有可能耗时的操作（sseExecute内部）和UI操作（sseExecute的回调）都放入一个协程中
        lifecycleScope.launch {
            // If toJson yields null, an empty string is posted as the body.
            val jsonBody = requestBody.toJson() ?: ""
            // Read inside the coroutine so the lookup does not run on the caller's thread before
            // launch.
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
            
            // The header falls back to a fixed version string when appVersionName returns null.
            requestBuilder.header("X-VER", appVersionName() ?: "1.0.6")
            // 添加自定义头
            if (!appId.isNullOrEmpty()) {
                // X-APPID is sent only for a non-null, non-empty app id.
                requestBuilder.header("X-APPID", appId)
            }
            
            // post returns the same builder, so request is still a Request.Builder and can take
            // the Authorization header before build.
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
            // newEventSource starts connecting right away and sends every event to the listener;
            // the request start time is passed so the listener can measure timing from it.
            val eventSourceFactory = EventSources.createFactory(sseClient)
            val eventListener = AiTextSseListener(
                currentTime,
                onEvent,
                onError,
                onComplete,
                onError,
                onComplete
            )
            // The field holds whichever source was created last, and it is cancelled only by the
            // next streaming call or by onDestroy.
            currentSseConnection = eventSourceFactory.newEventSource(buildRequest, eventListener)
        }
    }

    // 情感分析核心方法
    private var accumulatedText = StringBuilder()
    /**
     * Reset together with accumulatedText at the start of each analysis call and in onDestroy.
     */
    private var lastTypedLength = 0

    /**
     * Cancels any current stream, resets the buffers, then hands the request body, emotion URL,
     * token and all three callbacks to startReplayAnalysis.
     */
    fun getReplayAnalysisResult(
        content: String, userToken: String?, callBack: (Boolean, AnalysisDataBean?, String?) -> Unit,
        errorCallBack: (String?) -> Unit, completeCallBack: () -> Unit
    ) {
        // 核心逻辑：进入新方法时，先安全地中断并销毁任何已存在的连接
        currentSseConnection?.cancel() // OkHttp 的 cancel 是线程安全的
        currentSseConnection = null    // 立即清空引用
        accumulatedText.clear()
        lastTypedLength = 0

        // 1. 准备URL（瞬时）
        val url = Constants.BASE_URL + "aimodel/api/v1/capacity/emotion"

        Logger.error("情感分析：准备启动协程")
        startReplayAnalysis(ReplayRequestBody(content), url, userToken, callBack, errorCallBack, completeCallBack)
    }

    /**
     * 查询配置
     * */
    fun queryConfig(callBack: (Boolean, Map<String, String>?, String?) -> Unit) {
        // Runs loadConfig in lifecycleScope; the callback gets a success flag, a string map and a
        // message.
        lifecycleScope.launch {
            loadConfig(callBack)
        }
    }

    /**
     * 获取channel和登录配置
     * */
    fun getAdChannelAndLoginStrategy() {
        lifecycleScope.launch {
            // Runs the loader in lifecycleScope and reports no result to the caller.
            AdChannelStrategyLoader().loadAdChannelAndLoginStrategy()
        }
    }

    /**
     * 获取会员价格信息
     * */
    fun getPayInfo(callBack: (Boolean, PayInfoBean?, String?) -> Unit) {
        lifecycleScope.launch {
            // When vipProviderApi is null, the safe call skips the request and the callback is
            // never invoked.
            vipProviderApi?.getPayInfo(callBack)
        }
    }

    /**
     * 获取声音类型
     */
    fun getVoiceClassicList(callBack: (List<VoiceClassicItemBean>, String?) -> Unit) {
        lifecycleScope.launch {
            loadVoiceClassicList(callBack)
        }
    }

    /**
     * 获取声音列表
     */
    fun getVoiceList(
        classicId: String,
        cacheCallBack: (List<VoiceItemBean>) -> Unit,
        callBack: (List<VoiceItemBean>?, String?) -> Unit
    ) {
        lifecycleScope.launch {
            // Passes both callbacks through: cacheCallBack takes a non-null list, while callBack
            // may get a null list with a message.
            loadVoiceList(classicId, cacheCallBack, callBack)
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
        onError: (String?) -> Unit,
        onComplete: () -> Unit
    ) {
        // 核心逻辑：进入新方法时，先安全地中断并销毁任何已存在的连接
        currentSseConnection?.cancel() // OkHttp 的 cancel 是线程安全的
        // The TTS stream replaces any chat or analysis stream, because all three share this field.
        currentSseConnection = null    // 立即清空引用

        val url = Constants.BASE_URL + TTS_API_PATH

        // 准备请求参数
        val requestParams = TtsRequestParams(
            category = category,
            c = c,
            x = x,
            a = appId,
            content = content
        )
        // Serialized on the calling thread before launch; a null result is posted as an empty
        // body.
        val params = requestParams.toJson() ?: ""

        Logger.error("语音合成：开始请求，参数：$params")

        lifecycleScope.launch {
            // The header uses this app id, while the appId parameter goes into the body as field
            // a.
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

            // onEvent receives a String and an Int per event; how they are filled depends on
            // AudioSseEventSourceListener.
            val eventListener = AudioSseEventSourceListener(
                currentTime,
                onEvent,
                onError,
                onComplete,
                onError,
                onComplete
            )

            // Stored so the next streaming call or onDestroy can cancel this audio stream.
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
