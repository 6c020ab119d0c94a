/*
 * Wraps a single speech recognition engine that is fed audio by a stream recorder and reports
 * events to one listener. Call initEngine first: it creates the recorder and engine on first use,
 * sets connection and audio options, initialises the engine and attaches the event listener only
 * if that succeeds. startEngine stops any running session, sends the start directive and starts
 * the recorder. stopEngine stops the recorder before the engine. unInitEngine frees both and
 * clears the listener, so a later initEngine builds new ones. All state sits in this object's
 * mutable fields, shared by every caller.
 */
package com.sg.brisarex.utils

import com.bytedance.speech.speechengine.SpeechEngine
import com.bytedance.speech.speechengine.SpeechEngineGenerator
import com.google.gson.Gson
import com.sg.brisarex.bean.AsrResponseBean
import com.sg.beldelix.ApplicationUtils
import com.sg.beldelix.Logger
import com.therouter.getApplicationContext

import com.google.gson.reflect.TypeToken

/** 火山ASR识别工具类 */
object AsrUtils {
    /**
     * Created lazily by initEngine and set back to null by unInitEngine; every call on it is
     * null-safe, so calls made before init do nothing.
     */
    var mSpeechEngine: SpeechEngine? = null
    var mStreamRecorder: SpeechStreamRecorder? = null
    /**
     * Only one listener is kept; each initEngine call replaces it, and unInitEngine clears it.
     */
    var speechAsrOrTtsListener: SpeechAsrOrTtsListener? = null
    var mDebugPath: String? = null
    var isException: Boolean = false // 是否为异常停止

    /**
     * Engine callbacks land here; the payload bytes are decoded as UTF-8 once and shared by every
     * event branch.
     */
    private val listener = SpeechEngine.SpeechListener { event, bytes, _ ->
        val  value = String(bytes, Charsets.UTF_8)
        when(event) {
            1204 -> { // 识别结果
                // A parse failure is swallowed and leaves bean null, so a malformed result is
                // dropped by the empty check below instead of throwing inside the engine callback.
                var bean: AsrResponseBean? = null
                try {
                    // 使用 Gson 进行解析
                    val gson = Gson()
                    val type = object : TypeToken<AsrResponseBean>() {}.type
                    bean = gson.fromJson(value, type)
                }catch (_: Exception){
                }

                // Only the text of the first result entry is forwarded; an empty result list gives
                // null.
                val keyWord = bean?.result?.firstOrNull()?.text

                if (keyWord.isNullOrEmpty()){
                    return@SpeechListener
                }

                // The !! cannot fail here, because a non-empty keyWord means bean was parsed.
                speechAsrOrTtsListener?.result(bean!!.reqid, keyWord, true)
            }
            1002 -> { // 识别结束
                // On end of recognition the recorder is stopped as well, so no more audio is
                // pushed into a finished session.
                speechAsrOrTtsListener?.stop(null)
                mStreamRecorder?.stop()
            }
            1001 -> { // 识别开始
                speechAsrOrTtsListener?.start()
            }
            1003 -> { // 识别错误
                Logger.error("火山ASR错误: " + value)
                speechAsrOrTtsListener?.error(value)
            }
        }
    }

    /**
     * 配置初始化参数
     * @param appId 火山引擎的应用ID
     * @param token 火山引擎的接口鉴权令牌
     * @param cluster 火山引擎的接口集群
     * @param userId 火山引擎的用户ID
     */
    private fun configInitParams(appId: String, token: String, cluster: String, userId: String?) {
        // 使用ASR引擎
        mSpeechEngine?.setOptionString("engine_name", "asr")

        // 调试文件保存路径，必须为可读可写路径
        mSpeechEngine?.setOptionString("debug_path", mDebugPath)
        // 只输出错误级别的日志
        mSpeechEngine?.setOptionString("log_level", "ERROR")

        // 设置用户ID
        userId?.let {
            // With a null userId no uid option is set.
            mSpeechEngine?.setOptionString("uid", it)
        }

        // 由外部回传音频数据
        mSpeechEngine?.setOptionString("recorder_data_source_type", "Stream")

        // 根据回传音频数据的参数设置音频参数
        if (mStreamRecorder?.streamSampleRate != 16000 || mStreamRecorder?.streamChannel != 1) {
            // 如果录音的采样率和通道数不是16000采样率单通道，需要开启重采样
            mSpeechEngine?.setOptionBoolean("enable_resampler", true)
            // 更新本地录音的参数
            mStreamRecorder?.streamSampleRate?.let {
                // Example: a 44100 Hz stereo recorder turns the resampler on and passes 44100 and
                // 2 here. If the recorder is null, the check above is still true, but these lets
                // set nothing.
                mSpeechEngine?.setOptionInt("custom_sample_rate", it)
            }
            // 更新本地录音的参数
            mStreamRecorder?.streamChannel?.let {
                mSpeechEngine?.setOptionInt("custom_channel", it)
            }
        }

        // 云端模式
        mSpeechEngine?.setOptionString("asr_address", "wss://openspeech.bytedance.com")
        // These connection options must be set before initEngine() is called in initEngine, since
        // they go in through configInitParams.
        mSpeechEngine?.setOptionString("asr_uri", "/api/v2/asr")
        mSpeechEngine?.setOptionString("asr_cluster", cluster)
        mSpeechEngine?.setOptionString("appid", appId)
        mSpeechEngine?.setOptionString("token", token)
        // 设置连接超时时间，单位毫秒
        mSpeechEngine?.setOptionInt("asr_conn_timeout", 3000)
        // 设置接收超时时间，单位毫秒
        mSpeechEngine?.setOptionInt("asr_recv_timeout", 5000)
        // 设置重试次数
        mSpeechEngine?.setOptionInt("asr_max_retry_times", 2)
    }

    /**
     * 配置启动参数
     */
    private fun configStartAsrParams() {
        // 执行ddc，语义顺滑功能
        mSpeechEngine?.setOptionBoolean("asr_enable_ddc", false)
        //执行itn，文本规范化，转化数字，日期时间等。
        mSpeechEngine?.setOptionBoolean("asr_enable_itn", true)
        // 请求语音技术进行标点识别
        mSpeechEngine?.setOptionBoolean("asr_show_nlu_punctuation", true)
        // 关闭语义智能判停
        mSpeechEngine?.setOptionBoolean("asr_auto_stop", false)
        // CalculateVolume
        mSpeechEngine?.setOptionBoolean("enable_get_volume", true)
        // 句尾的句号是否将被截去
        mSpeechEngine?.setOptionBoolean("asr_disable_end_punc", false)
    }

    /**
     * 初始化引擎
     * @param appId 火山引擎的应用ID
     * @param token 火山引擎的接口鉴权令牌
     * @param cluster 火山引擎的接口集群
     * @param userId 火山引擎的用户ID
     * @param initResultCallBack 火山引擎的语音识别初始化结果回调
     * @param speechAsrOrTtsListener 火山引擎的语音识别结果回调
     */
    fun initEngine(appId: String, token: String,  cluster: String, userId: String?, initResultCallBack: (String?) -> Unit, speechAsrOrTtsListener: SpeechAsrOrTtsListener) {
         // 预初始化
        if (!SpeechEngineGenerator.PrepareEnvironment(getApplicationContext(), ApplicationUtils.application)) {
            // A failed environment preparation is only logged; initialisation still goes on.
            Logger.error("ASR预初始化失败")
        }

        this.speechAsrOrTtsListener = speechAsrOrTtsListener

        if (mDebugPath.isNullOrEmpty()) {
            // The debug path is resolved only once, and it survives unInitEngine.
            mDebugPath = ApplicationUtils.context?.getExternalFilesDir(null)?.absolutePath
        }
        mStreamRecorder?:let {
            // An existing recorder is reused, so repeated initEngine calls keep the same instance.
            mStreamRecorder = SpeechStreamRecorder()
        }

        mSpeechEngine?:let {
            // The generator's instance is stored before createEngine runs, and the context is set
            // only when a new engine was made here.
            mSpeechEngine = SpeechEngineGenerator.getInstance().also {
                it?.createEngine()
            }

            mSpeechEngine?.setContext(getApplicationContext())
        }

        // Options must be applied before initEngine; order matters.
        configInitParams(appId, token,  cluster, userId)
        // A missing engine gives -1, which is reported as an init failure.
        val ret: Int = mSpeechEngine?.initEngine() ?: -1
        if (ret != 0) {
            val value = "ASR初始化失败，返回值: $ret"
            Logger.error(value)
            // The callback gets an error message on failure and null on success.
            initResultCallBack(value)
            return
        }

        // The listener is attached only after a successful init, so a failed init delivers no
        // events.
        mSpeechEngine?.setListener(listener)
        initResultCallBack(null)
    }

     /**
      * 开始识别引擎
      */
     fun startEngine(callBack: (Int?) -> Unit) {
         // Start options are set before the stop-and-restart sequence, so they are in place when
         // the start directive is sent.
         configStartAsrParams()
         // 先停止引擎，再重新启动
         stopEngine(callBack =  { _ ->
             // 引擎开始拾音
             val ret = mSpeechEngine?.sendDirective(1000, "")
             // 错误码处理
             when (ret) {
                 -700 -> Logger.error("ASR启动失败: 请打开麦克风权限");
                 // The recorder below is still wired and started whatever ret is; callBack gets
                 // ret, or null if there is no engine.
                 0 -> {}
                 else -> Logger.error("ASR启动失败: $ret");
             }

             // 开始录音机
             mStreamRecorder?.setSpeechEngine("ASR", mSpeechEngine)
             mStreamRecorder?.setVolumeCallback { volume -> speechAsrOrTtsListener?.volume(volume) }
             mStreamRecorder?.start()
             callBack(ret)
         })
     }

     /**
      * 停止识别引擎
      * @param isExceptionTemp 是否为异常停止
      * @param callBack 停止结果回调
      */
     fun stopEngine(isExceptionTemp:Boolean = false, callBack: (Int?) -> Unit) {
         // Stored for later reads, and reset to false by unInitEngine.
         this.isException = isExceptionTemp
         // The recorder is stopped first, so no audio is fed into an engine that is stopping.
         mStreamRecorder?.stop() // 先关掉录音机
         // 同步关闭引擎并拿到返回值
         val ret = mSpeechEngine?.sendDirective(1100, "")
         // A null ret (no engine) also fails this check and is logged.
         if (ret != 0) {
             Logger.error("ASR停止失败: $ret")
         }
         // Called synchronously, so startEngine's restart logic runs right after the stop
         // directive returns.
         callBack.invoke(ret)
     }

     /**
      * 释放引擎
      */
     fun unInitEngine() {
         Logger.error("火山ASR：开始释放资源");
         // The recorder is freed before the engine is destroyed; both references are then cleared
         // so initEngine will recreate them.
         mStreamRecorder?.release()
         mStreamRecorder = null
         mSpeechEngine?.let {
             it.destroyEngine()
             mSpeechEngine = null
         }

         speechAsrOrTtsListener = null
         this.isException = false
         Logger.error("火山ASR：资源释放完成");
     }
}
