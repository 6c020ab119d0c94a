/*
 * Runs the keyboard as an Android input method service that keeps the keyboard UI state in Compose
 * state holders. RootContent packs these holders and a set of positional callbacks into a
 * KeyboardData and passes it to KeyBoardRoot. onCreate restores the saved keyboard type and
 * registers the LiveEventBus observers and the clipboard listener. onStartInputView binds ImeUtils
 * to the new editor, picks a layout from the editor's input type and throttles the pay-info
 * request, while onWindowHidden and onFinishInput reset popups and the input engine. Speech
 * synthesis streams Base64 chunks into a new mp3 file, and its chunk, error and completion
 * callbacks share mCurrentAudioStream, audioFilePath and isAudioFileClosed.
 */
package com.sg.dalsalix

import android.content.ClipboardManager
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.text.InputType
import android.util.Base64
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.bradara.hw.DWApi
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.melberio.api.accountProvider
import com.sg.melberio.api.userToken
import com.sg.brisarex.constants.Constants
import com.sg.brisarex.utils.AsrUtils
import com.sg.brisarex.utils.MicrophoneUtils
import com.sg.brisarex.utils.TTSUtils
import com.sg.brisarex.utils.VoiceUtils
import com.sg.brisarex.utils.addPrimaryClipChangedListener
import com.sg.brisarex.utils.getTextFromClipboard
import com.sg.brisarex.utils.remove
import com.sg.quanemex.R
import com.sg.meldario.api.bean.VoiceClassicItemBean
import com.sg.meldario.api.bean.VoiceItemBean
import com.sg.dalsalix.cache.ImeCacheUtils
import com.sg.dalsalix.component.KeyBoardRoot
import com.sg.dalsalix.component.KeyboardCallbacks
import com.sg.dalsalix.component.KeyboardData
import com.sg.dalsalix.component.KeyboardState
import com.sg.dalsalix.model.AnalysisDataBean
import com.sg.dalsalix.model.CandidateItem
import com.sg.dalsalix.model.KeyItem
import com.sg.dalsalix.model.KeyboardType
import com.sg.dalsalix.service.BaseInputMethodService
import com.sg.dalsalix.utils.ImeUtils
import com.sg.brinelor.api.navigateToBrinelorPermissionPage
import com.sg.brinelor.api.navigateToBrinelorVideoPage
import com.sg.brivotra.api.mineProviderApi
import com.sg.obnerio.api.bean.PersonaBean
import com.sg.obnerio.api.cachePersonaList
import com.sg.obnerio.api.personaProviderApi
import com.sg.um.StatConstants
import com.sg.um.UmManager
import com.sg.beldelix.ApplicationUtils
import com.sg.beldelix.Logger
import com.sg.synerel.api.IntoVipType
import com.sg.synerel.api.navigateToVipPage
import com.sg.synerel.api.vipProviderApi
import com.gyf.immersionbar.j
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.sg.brivotra.api.hwThickness
import com.sg.brivotra.api.candTextSize

/**
 * RootContent reads the mutableStateOf fields below, so writing one of those values from anywhere
 * in the service recomposes the keyboard; Compose does not observe plain var fields such as
 * showVipType or longPressSelectIndex.
 */
class IMEService : BaseInputMethodService() {

    var accumulatedText = StringBuilder() // 累积的输入文本
    /**
     * Holds the keyboard on screen. It starts as the reply keyboard, and onCreate replaces it with
     * the cached choice through restoreKeyboardType.
     */
    val currentKeyboardType = mutableStateOf(KeyboardType.HELP_REPLY_KEYBOARD)

    /**
     * Holds the last text-input layout. Here only the two restore functions update it, and only
     * when the active keyboard is one of the five input layouts they list.
     */
    val currentInputKeyboardType = mutableStateOf(KeyboardType.PINYIN_26_KEY)

    // 26拼音，9拼音
    val currentZHInputKeyboardType = mutableStateOf(KeyboardType.PINYIN_26_KEY)

    val candidateItems = mutableStateOf<List<CandidateItem>>(ArrayList()) // 候选词
    /**
     * Set by the second callback of updateCand. A non-empty value also opens the first-candidate
     * popup.
     */
    val candidateFirst = mutableStateOf<String?>(null) // 首选词

    val isUpperCaseGlobal = mutableStateOf(false)

    /**
     * The VIP check callback sets this to its type argument. It is handed to saveIntoVipType just
     * before navigating to the VIP page.
     */
    var showVipType: Int = IntoVipType.NONE

    // 是否显示VIP
    val isShowVip = mutableStateOf(false)

    // 是否显示登录
    val isShowLogin = mutableStateOf(false)

    // 是否显示分析
    // 0不显示所有，1显示弹窗，2显示解析结果
    var showAnalysisType = mutableIntStateOf(0)

    // 分析结果
    var analysisResult = mutableStateOf<AnalysisDataBean?>(null)

    /**
     * 录音权限-是否有权限
     */
    val isRecordAudioPermission = mutableStateOf(false)

    /**
     * updateReservedTimes edits an item in place and then reassigns this list as a copied list.
     */
    var voiceInfo = mutableStateOf<List<VoiceItemBean>?>(null)
    /**
     * Set to an empty list, not null, whenever the category request returns a non-empty message.
     */
    var voiceClassicInfo = mutableStateOf<List<VoiceClassicItemBean>?>(null)
    /**
     * Stream of the current synthesis file. It is opened on the first chunk and set to null by
     * closeAudioFile.
     */
    private var mCurrentAudioStream: java.io.FileOutputStream? = null
    /**
     * Set by createAudioFile and cleared by cleanupAudioResources. deleteAudioFile reads it, so
     * deletion has to run before cleanup.
     */
    private var audioFilePath: String? = null


    // 音频文件关闭状态标志，防止重复关闭
    @Volatile
    private var isAudioFileClosed = false

    // 音频写入队列，记录每个音频文件的写入状态
    internal val pendingAudioQueue = mutableMapOf<String, Boolean>()

    // 变声页面类型
    var voiceChangePageType: Int = 0

    private var micListenerInitialized = false

    // 最近一次音色列表请求，较早分类的结果晚到时丢弃
    private var voiceListRequestId = 0

    // 键盘窗口布局监听
    private var windowLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // Toast提示消息
    private val toastMessage = mutableStateOf<String?>(null)

    // AI按键状态
    val aiKeyText = mutableStateOf<String?>(null)

    // 显示更多弹窗
    val isShowMorePopup = mutableStateOf(false)

    // 长按偏移量
    var offset = mutableStateOf<Offset>(Offset.Zero)

    // 底部View位置
    var rect = mutableStateOf<Rect>(Rect.Zero)

    // 长按的key信息
    var keyItem = mutableStateOf<KeyItem?>(null)

    // 长按按下选中的item
    var longPressSelectIndex: Int = -1
    /**
     * Starts at 0, so the first fresh onStartInputView always sends a pay-info request.
     */
    private var lastGetPayInfoTime: Long = 0L
    /**
     * Equals 120000 ms. With a request at t=0, a start at t=100000 sends nothing and a start at
     * t=120000 sends a new request.
     */
    private val GET_PAY_INFO_INTERVAL = 2 * 60 * 1000L // 2分钟（毫秒）

    // 删除重复的协程
    var deleteRepeatJob: Job? = null
    var isDeleteTaskRunning = false
    var lastTypedLength = 0

    // 显示录音虚线框
    val isShowRecordPopup = mutableStateOf(false)

    // 显示录音权限申请
    val isShowRecordAudioPermission = mutableStateOf(false)
    /**
     * Changed only through setShowKeyboardChoosePopup, which resets the engine first, and by
     * resetInputState.
     */
    private val isShowKeyboardChoosePopup = mutableStateOf(false)
    /**
     * Derived from the first candidate in updateCand: true exactly when that candidate is
     * non-empty.
     */
    private val isShowCandidateFirstPopup = mutableStateOf(false)
    /**
     * Editor text captured by the record-content callback. The replace callback later puts it in
     * front of the recognized text.
     */
    private val currInputEditorContent = mutableStateOf<String?>(null)
    val isShowMoreLenovoPopup = mutableStateOf(false)

    // 是否试用键盘
    val isTry = mutableStateOf(false)

    // 等待接口回来
    private val isLoading = mutableStateOf(false)
    /**
     * Refreshed from accountProvider on every onStartInputView, with "25" used when the provider
     * or its value is null.
     */
    private val intimacyValue = mutableStateOf("25")

    // 手写笔画宽度
    private val strokeWidth = mutableIntStateOf(mineProviderApi?.hwThickness ?: 8)

    // 候选词字体大小
    private val candTextSize = mutableIntStateOf(mineProviderApi?.candTextSize ?: 18)

    // 加载虚拟形象
    val loadingPersona = mutableStateOf<PersonaBean?>(null)

    // AI功能展示的使用的虚拟形象
    val analysisPersonaList = mutableStateOf<List<PersonaBean>?>(null)

    // 联想用于存储搜索框的列表
    private val searchList = mutableStateOf<List<String>>(ArrayList())
    /**
     * Receives candidate changes from updateCand and key releases. It is also passed into
     * KeyboardCallbacks and used by personalSendObserver.
     */
    private val keyboardListener = IMEServiceKeyboardListener(this)

    // 缓存的虚拟形象
    val cachePersonaList = mutableStateOf(personaProviderApi?.cachePersonaList)
    /**
     * Handles persona item clicks from personalClickObserver and is also passed into
     * KeyboardCallbacks.
     */
    private val personaListener = IMEServicePersonaListener(this)

    /**
     * Re-reads the cached persona list whenever keyboard_persona_change fires; the Boolean payload
     * is ignored.
     */
    val personalChangeObserver = Observer<Boolean> {
        cachePersonaList.value = personaProviderApi?.cachePersonaList
    }
    /**
     * The first element tells whether the persona should send and the second is the persona; both
     * go unchanged to personaItemClick.
     */
    val personalClickObserver = Observer<Pair<Boolean, PersonaBean>> {
        val personalSend = it.first
        val bean = it.second
        personaListener.personaItemClick(personalSend, bean)
    }
    /**
     * Simulates releasing a send key with id "4", so a persona send takes the same path as a tap
     * on the send key.
     */
    val personalSendObserver = Observer<Boolean> {
        keyboardListener.pressUpListener(
            isUpperCase = false,
            isLongPressed = false,
            offset = Offset.Zero,
            keyItem = KeyItem(
                id = "4",
                type = KeyItem.KeyType.SEND,
                width = 1.0f
            )
        )
    }

    // 支付成功后刷新支付信息
    val paySuccessUpdateUserFromLocalObserver = Observer<Boolean> {
        // The three results of the refresh are ignored by this empty callback.
        getPayInfo { _, _, _ -> }
    }

    // 手写笔画宽度监听
    val hwThicknessObserver = Observer<Boolean> {
        // Falls back to a width of 8 when mineProviderApi or its value is null, the same default
        // used to initialise strokeWidth.
        strokeWidth.intValue = mineProviderApi?.hwThickness ?: 8
    }

    // 候选词字体大小监听
    val candTextSizeObserver = Observer<Boolean> {
        // Falls back to 18 in the same way as the initial value of candTextSize.
        candTextSize.intValue = mineProviderApi?.candTextSize ?: 18
    }
    /**
     * Sets trial mode from the payload and reloads the full persona list from getAllPersonaList,
     * not the cached subset.
     */
    val tryKeyboardObserver = Observer<Boolean> {
        isTry.value = it
        cachePersonaList.value = personaProviderApi?.getAllPersonaList()
    }
    /**
     * Stores the page type only while the input view is shown; events that arrive while the
     * keyboard is hidden are dropped.
     */
    val voiceChangePageTypeObserver = Observer<Int> { type ->
        if (isInputViewShown) {
            voiceChangePageType = type
        }
    }

    // 剪贴板监听：帮你回键盘下同步剪贴板内容，解析结果页下重新触发分析
    val clipChangedListener = ClipboardManager.OnPrimaryClipChangedListener {
        // Acts only on the reply keyboard and never while the analysis popup (type 1) is open.
        // With type 0 the clipboard text simply becomes aiKeyText.
        if (currentKeyboardType.value == KeyboardType.HELP_REPLY_KEYBOARD && showAnalysisType.intValue != 1) {
            if (showAnalysisType.intValue == 0) {
                aiKeyText.value = getTextFromClipboard()?.toString()
                return@OnPrimaryClipChangedListener
            }
            // With type 2 and existing text, analysis restarts on the new clipboard text. A result
            // whose timeL is still null is treated as unfinished and left alone.
            if (!aiKeyText.value.isNullOrEmpty() && showAnalysisType.intValue == 2) {
                // 分析结果未完成时不处理
                if (analysisResult.value != null && analysisResult.value?.timeL == null) {
                    return@OnPrimaryClipChangedListener
                }
                aiKeyText.value = getTextFromClipboard()?.toString()
                analysisResult.value = null
                // The analysis is re-run through the callbacks stored in keyboardData. Until
                // RootContent has composed once, that field is null and nothing runs.
                keyboardData?.callbacks?.personaListener?.analysisClick()
            }
        }
    }

    /**
     * Assigned on every composition of RootContent so that non-Compose code such as the clipboard
     * listener can reach the callbacks.
     */
    var keyboardData: KeyboardData? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // The theme is applied right after the base context is attached, so views created later
        // use ImeTheme.
        setTheme(R.style.ImeTheme)
    }

    /**
     * 计算键盘窗口的 Y 坐标偏移量
     *
     * 取 decorView 在屏幕上的 Y 坐标；OPPO/Realme/OnePlus 设备上若该坐标小于可见区域顶部，则以可见区域顶部为准。
     *
     * @param decorView 键盘窗口的根视图
     * @return 键盘窗口在屏幕上的 Y 坐标偏移量（像素），不小于 0
     */
    private fun calculateKeyboardWindowOffsetY(decorView: View): Int {
        var keyboardWindowOffsetY: Int
        val locationOnScreen = IntArray(2)
        decorView.getLocationOnScreen(locationOnScreen)
        // The starting value is the decor view's Y position on the screen.
        keyboardWindowOffsetY = locationOnScreen[1]
        decorView.getLocationInWindow(locationOnScreen)
        val displayFrame = android.graphics.Rect()
        // The top of the visible display frame serves as a lower bound for the manufacturers
        // matched below.
        decorView.getWindowVisibleDisplayFrame(displayFrame)

        // 检测设备厂商，特殊处理
        val manufacturer = android.os.Build.MANUFACTURER.lowercase()
        // Matches by substring of the lowercased manufacturer string, so any name that contains
        // one of the three strings counts.
        val isOppoDevice =
            manufacturer.contains("oppo") || manufacturer.contains("realme") || manufacturer.contains("oneplus")
        if (isOppoDevice) {
            Logger.error("  - 检测到 OPPO/Realme/OnePlus 设备，应用特殊适配")
            // Example: a decor Y of 0 with a frame top of 120 becomes 120, while a decor Y of 300
            // stays 300. A frame top of 0 never replaces the value.
            if (displayFrame.top > 0 && keyboardWindowOffsetY < displayFrame.top) {
                Logger.error("  - 检测到键盘位置异常，可能启用了键盘抬高功能")
                keyboardWindowOffsetY = displayFrame.top
            }
        }
        // Negative screen positions are clamped to 0.
        return keyboardWindowOffsetY.coerceAtLeast(0)
    }

    /**
     * 清理音频相关资源
     */
    private fun cleanupAudioResources() {
        // 重置音频文件路径和状态
        audioFilePath = null

        // 重置关闭状态
        isAudioFileClosed = false
    }

    /**
     * 关闭音频文件流，防止重复关闭
     */
    internal fun closeAudioFile() {
        // 如果已经关闭过，直接返回
        if (isAudioFileClosed) {
            // The flag lets the chunk, error and completion callbacks and onWindowHidden all call
            // this for the same file while only the first call closes it.
            Logger.error("语音合成 音频文件已关闭，跳过重复关闭")
            return
        }
        try {
            // Flushes before closing. Any exception is logged and not rethrown.
            mCurrentAudioStream?.flush()
            mCurrentAudioStream?.close()
            Logger.error("语音合成 音频文件已关闭")
        } catch (e: Exception) {
            Logger.error("语音合成 关闭音频文件失败: ${e.message}")
        } finally {
            // The finally block runs even when close throws, so the reference is dropped and the
            // flag is set in every case. A new synthesis must clear the flag before another file
            // can be opened.
            mCurrentAudioStream = null
            // 标记已关闭
            isAudioFileClosed = true
        }
    }

    /**
     * 创建本地音频文件
     * @return 音频文件路径
     */
    private fun createAudioFile(): String? {
        return try {
            // Combines a yyyyMMddHHmmss timestamp with a random UUID, so two requests in the same
            // second still get distinct names.
            val timestamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
            val uuid = UUID.randomUUID().toString()
            val audioFileName = "${timestamp}_${uuid}.mp3"

            // A null context or an unavailable external files directory both give null, and no
            // path is recorded.
            val audioDir = ApplicationUtils.context?.getExternalFilesDir(null)?.absolutePath
            if (audioDir != null) {
                val filePath = "$audioDir${File.separator}$audioFileName"
                Logger.error("语音合成：创建音频文件 $filePath")
                // The chunk callback opens its stream from this field, not from the return value,
                // so the assignment is required.
                audioFilePath = filePath
                filePath
            } else {
                Logger.error("语音合成：获取外部存储目录失败")
                null
            }
        } catch (e: Exception) {
            Logger.error("语音合成：创建音频文件失败 ${e.message}")
            null
        }
    }

    /**
     * 删除音频文件
     */
    private fun deleteAudioFile() {
        // Does nothing once the path is null. For this reason the error path calls it before
        // cleanupAudioResources.
        if (audioFilePath != null) {
            try {
                val file = File(audioFilePath!!)
                if (file.exists()) {
                    // A failed delete is only logged, and the path stays set.
                    val deleted = file.delete()
                    Logger.error("语音合成：删除音频文件 ${if (deleted) "成功" else "失败"}: $audioFilePath")
                }
            } catch (e: Exception) {
                Logger.error("语音合成：删除音频文件异常: ${e.message}")
            }
        }
    }

    /**
     * 通知录音结果
     * @param success 是否成功
     * @param filePathOrMsg 文件路径或错误信息
     */
    private fun postAudioResult(success: Boolean, filePathOrMsg: String? = null) {
        // Posts (success, path or message): (true, path) for a non-empty file, (false, error) on
        // request failure and (false, null) when completion finds no data.
        LiveEventBus.get<Pair<Boolean, String?>>("keyboard_revice_voice_data").post(
            Pair<Boolean, String?>(
                success,
                filePathOrMsg
            )
        )
    }

    /**
     * 重置输入状态
     */
    private fun resetInputState() {
        // Only clears the path and the flag. It neither closes nor deletes a file, so
        // onWindowHidden closes and deletes first.
        cleanupAudioResources()
        // Resets the engine before updateCand, in the same order the setters below use.
        ImeUtils.resetDW()
        updateCand()
        // Closes analysis, every popup, shift, persona loading and the loading flag. The keyboard
        // type itself is left unchanged.
        showAnalysisType.intValue = 0
        isShowVip.value = false
        isShowLogin.value = false
        isShowMorePopup.value = false
        isShowRecordPopup.value = false
        isShowRecordAudioPermission.value = false
        isShowKeyboardChoosePopup.value = false
        isShowMoreLenovoPopup.value = false
        isUpperCaseGlobal.value = false
        loadingPersona.value = null
        isLoading.value = false
    }

    /**
     * 恢复用户选择的键盘类型
     */
    private fun restoreKeyboardType() {
        // valueOf throws IllegalArgumentException for a cached string that is not a KeyboardType
        // name. A missing cache value falls back to the reply keyboard.
        currentKeyboardType.value =
            KeyboardType.valueOf(ImeCacheUtils.getKeyboardType() ?: KeyboardType.HELP_REPLY_KEYBOARD.name)
        // Only the five input layouts are recorded as the last input layout; any other keyboard
        // leaves currentInputKeyboardType as it was.
        when (currentKeyboardType.value) {
            KeyboardType.PINYIN_26_KEY,
            KeyboardType.PINYIN_9_KEY,
            KeyboardType.ENGLISH_KEYBOARD,
            KeyboardType.HALF_HANDWRITING_KEYBOARD,
            KeyboardType.SK_KEYBOARD -> {
                currentInputKeyboardType.value = currentKeyboardType.value
                ImeCacheUtils.saveLastInputKeyboardType(currentKeyboardType.value)
            }

            else -> {}
        }
    }

    /**
     * 恢复上次使用的键盘类型
     */
    private fun restoreLastKeyboardType() {
        // Example: with last ENGLISH_KEYBOARD and current CHANGE_VOICE_KEYBOARD, this switches to
        // English. When both cached values are equal, the reply keyboard is chosen instead of
        // switching a keyboard to itself.
        val lastKeyboardTypeOldSting = ImeCacheUtils.getLastKeyboardType()
        val keyboardTypeOldSting = ImeCacheUtils.getKeyboardType()
        var lastKeyboardTypeString: String? = lastKeyboardTypeOldSting
        // 上次键盘与当前键盘相同时，回到帮你回键盘
        if (lastKeyboardTypeOldSting == keyboardTypeOldSting) {
            lastKeyboardTypeString = null
        }
        // Unlike restoreKeyboardType, this goes through setCurrentKeyboardType, so the outgoing
        // keyboard is saved as the new last keyboard and the engine is reset.
        setCurrentKeyboardType(
            KeyboardType.valueOf(
                lastKeyboardTypeString ?: KeyboardType.HELP_REPLY_KEYBOARD.name
            )
        )
        when (currentKeyboardType.value) {
            KeyboardType.PINYIN_26_KEY,
            KeyboardType.PINYIN_9_KEY,
            KeyboardType.ENGLISH_KEYBOARD,
            KeyboardType.HALF_HANDWRITING_KEYBOARD,
            KeyboardType.SK_KEYBOARD -> {
                currentInputKeyboardType.value = currentKeyboardType.value
                ImeCacheUtils.saveLastInputKeyboardType(currentKeyboardType.value)
            }

            else -> {}
        }
    }

    /**
     * 设置当前键盘类型，并保存最后键盘值到缓存
     */
    fun setCurrentKeyboardType(keyboardType: KeyboardType) {
        // The outgoing type is saved as the last keyboard only on a real change, so repeated calls
        // with the same type keep the older last keyboard.
        if (currentKeyboardType.value != keyboardType) {
            ImeCacheUtils.saveLastKeyboardType(currentKeyboardType.value)
        }
        // 先重置输入引擎并刷新候选词
        ImeUtils.resetDW()
        updateCand()
        currentKeyboardType.value = keyboardType
        // Persisted so that restoreKeyboardType can bring it back when the window hides or the
        // service is created again.
        ImeCacheUtils.saveKeyboardType(currentKeyboardType.value)
    }

    /**
     * 设置是否显示键盘选择弹窗
     */
    fun setShowKeyboardChoosePopup(isShow: Boolean) {
        // 先重置输入引擎并刷新候选词
        ImeUtils.resetDW()
        updateCand()
        isShowKeyboardChoosePopup.value = isShow
    }

    /**
     * 设置键盘是否大写
     */
    fun setUpperCase(isUpperCase: Boolean) {
        // 先重置输入引擎并刷新候选词
        ImeUtils.resetDW()
        updateCand()
        // Shift is set only after the engine reset and candidate refresh, the same order used for
        // the popup setter above.
        isUpperCaseGlobal.value = isUpperCase
    }

    /**
     * 显示Toast提示
     */
    fun showToast(message: String) {
        // Each call starts its own 2000 ms coroutine on lifecycleScope, which sets the message
        // back to null.
        toastMessage.value = message
        lifecycleScope.launch {
            delay(2000) // 2秒后消失
            toastMessage.value = null
        }
    }

    /**
     * 根据输入框的输入类型切换键盘
     */
    private fun switchKeyboardByInputType(inputType: Int) {
        // Compares only the class bits of inputType. Example: TYPE_CLASS_NUMBER combined with
        // TYPE_NUMBER_FLAG_DECIMAL masks to TYPE_CLASS_NUMBER, which gives the number keyboard;
        // text fields restore the cached choice.
        when (inputType and InputType.TYPE_MASK_CLASS) {
            InputType.TYPE_CLASS_NUMBER -> {
                setCurrentKeyboardType(KeyboardType.NUMBER_KEYBOARD)
            }

            InputType.TYPE_CLASS_PHONE -> {
                setCurrentKeyboardType(KeyboardType.NUMBER_KEYBOARD)
            }

            else -> {
                restoreKeyboardType()
            }
        }
    }

    /**
     * 更新候选词
     */
    fun updateCand(isInput: Boolean = true) {
        // DWApi.updateCand receives three callbacks: the candidate list, the first candidate, and
        // an argument-less one that refreshes searchList through ImeUtils. isInput is only passed
        // on to the keyboard listener.
        DWApi.updateCand(
            { cand ->
                // 候选词为空且联想弹窗正在显示，则关闭弹窗
                if (cand.isNullOrEmpty() && isShowMoreLenovoPopup.value) {
                    isShowMoreLenovoPopup.value = false
                }
                keyboardListener.onCandidateChange(isInput, cand)
            },
            { first ->
                candidateFirst.value = first
                // A non-empty first candidate shows its popup, and null or empty hides it.
                isShowCandidateFirstPopup.value = !first.isNullOrEmpty()
                if (currentKeyboardType.value == KeyboardType.ENGLISH_KEYBOARD) {
                    // On the English keyboard the first candidate also becomes the composing text
                    // in the editor.
                    ImeUtils.setComposingText(first)
                }
            },
            {
                ImeUtils.refreshRightList {
                    searchList.value = it
                }
            }
        )
    }

    /**
     * 根据 x 更新对应音色的剩余次数
     */
    fun updateReservedTimes(x: String, um: Int?) {
        // Finds the first item whose x equals the argument and sets its um in place. With no match
        // or a null list, nothing changes except the reassignment.
        val currentData = voiceInfo.value
        val matchedItem = currentData?.find { it.x == x }
        matchedItem?.um = um
        voiceInfo.value = currentData?.toMutableList()
    }

    override fun onCreate() {
        super.onCreate()
        // 绑定apk
        DWApi.apkBinding(this)

        // 从缓存中恢复上次选择的键盘类型，默认帮你回键盘
        restoreKeyboardType()


        // observeForever keeps these observers active without a lifecycle owner, and onDestroy
        // removes each of them.
        LiveEventBus.get<Boolean>("keyboard_persona_change").observeForever(personalChangeObserver)
        LiveEventBus.get<Pair<Boolean, PersonaBean>>("keyboard_persona_click").observeForever(personalClickObserver)
        LiveEventBus.get<Boolean>("keyboard_try").observeForever(tryKeyboardObserver)
        LiveEventBus.get<Boolean>("keyboard_persona_send").observeForever(personalSendObserver)
        LiveEventBus.get<Boolean>("pay_success_refresh_from_local")
            .observeForever(paySuccessUpdateUserFromLocalObserver)
        LiveEventBus.get<Boolean>("event_hw_thickness").observeForever(hwThicknessObserver)
        LiveEventBus.get<Boolean>("event_cand_text_size").observeForever(candTextSizeObserver)

        // 剪贴板变化监听
        remove(clipChangedListener)
        // The listener is removed just before it is added, so a repeated onCreate does not
        // register it twice.
        addPrimaryClipChangedListener(clipChangedListener)

        initLogin()
    }

    override fun onCreateInputView(): View? {
        // Sets this service as the decor view's lifecycle, ViewModel store and saved-state owner,
        // which ComposeView looks up through the view tree.
        window?.window?.let { window ->
            val decorView = window.decorView
            decorView.setViewTreeLifecycleOwner(this)
            decorView.setViewTreeViewModelStoreOwner(this)
            decorView.setViewTreeSavedStateRegistryOwner(this)
            // 实现沉浸式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                j.o(window)
            }
            // 布局变化时重新计算键盘窗口偏移量
            windowLayoutListener?.let { window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
            val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                // Recomputed on every global layout pass and posted as keyboard_window_offset_y.
                val keyboardWindowOffsetY = calculateKeyboardWindowOffsetY(window.decorView)

                // 通过LiveEventBus传递给Compose层
                LiveEventBus.get<Int>("keyboard_window_offset_y").post(keyboardWindowOffsetY)
            }
            windowLayoutListener = layoutListener
            window.decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
        val view = ComposeView(this).apply {
            setContent {
                RootContent()
            }
        }
        return view
    }

    @Composable
    private fun RootContent() {
        // 字体缩放固定为 1
        CompositionLocalProvider(
            LocalLifecycleOwner provides ProcessLifecycleOwner.get(),
            LocalDensity provides Density(LocalDensity.current.density, 1.0f)
        ) {
            // Built from every state holder on each recomposition. Reading each .value here
            // subscribes this composable to that holder.
            val state = KeyboardState(
                intimacyValue.value,
                isLoading.value,
                toastMessage.value,
                strokeWidth.intValue,
                candTextSize.intValue,
                isShowMorePopup.value,
                isShowRecordPopup.value,
                isShowRecordAudioPermission.value,
                isShowKeyboardChoosePopup.value,
                isShowMoreLenovoPopup.value,
                isShowCandidateFirstPopup.value,
                isShowVip.value,
                isShowLogin.value,
                showAnalysisType.intValue,
                analysisResult.value,
                isRecordAudioPermission.value,
                offset.value,
                rect.value,
                keyItem.value,
                aiKeyText.value,
                cachePersonaList.value,
                loadingPersona.value,
                analysisPersonaList.value,
                currentKeyboardType.value,
                currentInputKeyboardType.value,
                candidateItems.value,
                candidateFirst.value,
                searchList.value,
                voiceClassicInfo.value,
                voiceInfo.value
            )
            // The lambdas are positional, so their order must match the KeyboardCallbacks
            // constructor. The comment above each one states its role.
            val callbacks = KeyboardCallbacks(
                // 长按选中的下标
                { longPressSelectIndex = it },
                // 关闭VIP弹窗
                { isShowVip.value = false },
                // 跳转VIP页面
                {
                    vipProviderApi?.saveIntoVipType(showVipType)
                    navigateToVipPage(ApplicationUtils.context)
                },
                // 关闭登录弹窗
                { isShowLogin.value = false },
                // 跳转登录
                {
                    accountProvider?.navigateToLogin(false) { isLoading.value = it }
                },
                // 选择变声分类，获取音色列表
                { bean ->
                    val c = bean?.c
                    if (c != null) {
                        // Guards against stale responses. Example: select A (id 1), then B (id 2);
                        // if A's list arrives last, 1 != 2 and that list is dropped.
                        val requestId = ++voiceListRequestId
                        getVoiceList(c, { }, { list, msg ->
                            if (requestId != voiceListRequestId) return@getVoiceList
                            voiceInfo.value = list
                            if (msg != null) {
                                showToast(msg)
                            }
                        })
                    }
                },
                // 获取变声分类列表
                {
                    getVoiceClassicList { list, msg ->
                        if (!msg.isNullOrEmpty()) {
                            // Any non-empty message counts as failure and shows an empty list, and
                            // the message is also shown as a toast.
                            voiceClassicInfo.value = ArrayList()
                        } else {
                            voiceClassicInfo.value = list
                        }
                        if (msg != null) {
                            showToast(msg)
                        }
                    }
                },
                // 关闭录音权限申请
                {
                    isShowRecordAudioPermission.value = false
                    restoreLastKeyboardType()
                },
                // 关闭分析
                {
                    showAnalysisType.intValue = 0
                    cleanupAudioResources()
                },
                // 跳转录音权限页面
                {
                    restoreLastKeyboardType()
                    navigateToBrinelorPermissionPage(ApplicationUtils.context, 1)
                },
                // 显示 Toast 提示
                { toast ->
                    if (toast != null) {
                        showToast(toast)
                    }
                },
                // 检查VIP，非VIP时显示VIP弹窗
                { type, _ ->
                    val isVip = accountProvider?.isVip == true
                    if (!isVip) {
                        showVipType = type
                        isShowVip.value = true
                    }
                    isVip
                },
                // 音频准备完成回调处理
                { audioPath ->
                    Logger.error("音频准备完成: $audioPath")
                    // Needs both a context and a path. The queue is cleared so that it holds only
                    // this file, marked as not yet written, before the voice-input listener is
                    // set.
                    if (ApplicationUtils.context != null && audioPath != null) {
                        val audioManager = getSystemService(AUDIO_SERVICE) as? AudioManager
                        if (audioManager != null) {
                            MicrophoneUtils.startMonitoring(audioManager)
                        }
                        pendingAudioQueue.clear()
                        pendingAudioQueue[audioPath] = false
                        MicrophoneUtils.setVoiceInputListener(MicrophoneVoiceInputListener(this@IMEService))
                    }
                },
                // 跳转变声使用教程
                {
                    navigateToBrinelorVideoPage(
                        ApplicationUtils.context,
                        "魔法变声使用教程",
                        Constants.voiceChangeVideo()
                    )
                },
                // 检查是否需要绑定手机号，需要时显示登录
                {
                    // A null provider counts as needing a phone bind, so the login dialog opens.
                    val checkIsNeedBindPhone = accountProvider?.checkIsNeedBindPhone() ?: true
                    if (checkIsNeedBindPhone) {
                        isShowLogin.value = true
                    }
                    checkIsNeedBindPhone
                },
                // 当前音色
                { currVoiceInfoBean: VoiceItemBean -> },
                // 语音合成请求
                { category, c, x, content, appId ->
                    closeAudioFile()
                    audioFilePath = null
                    isAudioFileClosed = false
                    receiveAudioData(
                        category,
                        c,
                        x,
                        content,
                        appId,
                        accountProvider?.userToken,
                        { audioData, um ->
                            // 写入音频数据
                            updateReservedTimes(x, um)
                            try {
                                // The file is created only on the first chunk. Once the stream has
                                // been closed after an error, the flag stops a new file from being
                                // created and later writes go to a null stream.
                                if (mCurrentAudioStream == null && !isAudioFileClosed) {
                                    val filePath = createAudioFile()
                                    if (filePath != null) {
                                        mCurrentAudioStream = java.io.FileOutputStream(java.io.File(audioFilePath))
                                    } else {
                                        Logger.error("语音合成：创建文件失败，停止写入")
                                        return@receiveAudioData
                                    }
                                }
                                if (!audioData.isNullOrEmpty()) {
                                    // Each chunk is a Base64 string decoded with DEFAULT flags,
                                    // then appended to the file and flushed.
                                    val audioBytes = android.util.Base64.decode(audioData, android.util.Base64.DEFAULT)
                                    mCurrentAudioStream?.write(audioBytes)
                                    mCurrentAudioStream?.flush()
                                }
                            } catch (e: Exception) {
                                // A write failure closes and deletes the partial file. The
                                // completion callback then finds no file and posts failure.
                                Logger.error("语音合成：写入音频文件失败 ${e.message}")
                                closeAudioFile()
                                deleteAudioFile()
                            }
                        },
                        { errorMsg ->
                            // 请求失败
                            Logger.error("语音合成：请求失败 $errorMsg")
                            // The order matters: close and delete happen before cleanup, because
                            // deleteAudioFile needs the path that cleanup clears.
                            postAudioResult(false, errorMsg)
                            closeAudioFile()
                            deleteAudioFile()
                            cleanupAudioResources()
                        },
                        {
                            // 合成完成
                            val file = File(audioFilePath ?: "")
                            // Success requires an existing file with at least one byte; otherwise
                            // (false, null) is posted.
                            val success = file.exists() && file.length() > 0
                            postAudioResult(success, if (success) audioFilePath else null)
                            closeAudioFile()
                            cleanupAudioResources()
                        }
                    )
                },
                keyboardListener,
                personaListener,
                // 结束组合文本
                {
                    // Finishes the composing text only when the flag is true.
                    if (it) {
                        ImeUtils.finishComposingText()
                    }
                },
                // 手写识别
                {
                    Logger.error("笔画轨迹：$it")
                    // Sends the stroke data to the recognizer, then refreshes candidates so the
                    // results reach the candidate bar.
                    DWApi.hwRecognize(it)
                    updateCand()
                },
                // 记录输入框当前内容
                {
                    if (it) {
                        currInputEditorContent.value = ImeUtils.getEtText()
                    }
                },
                // 以记录的输入框内容加上识别文本替换输入框内容
                { text ->
                    ImeUtils.clearText()
                    // Example: a snapshot of "ab" and a recognized " cd " become "abcd" once the
                    // editor is cleared. A null snapshot or null text counts as empty.
                    val content = currInputEditorContent.value ?: ""
                    val appended = text?.trim() ?: ""
                    ImeUtils.commitText(content + appended)
                },
                // 关闭录音虚线框
                { _, _ ->
                    isShowRecordPopup.value = false
                }
            )
            // Stored so that the clipboard listener can call personaListener's analysisClick.
            val data = KeyboardData(state, callbacks)
            keyboardData = data
            KeyBoardRoot(data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 试用键盘，退出处理
        isTry.value = false
        // Removes every observer added in onCreate and the page-type observer added on input
        // start, then the clipboard listener.
        LiveEventBus.get<Boolean>("keyboard_persona_change").removeObserver(personalChangeObserver)
        LiveEventBus.get<Boolean>("event_hw_thickness").removeObserver(hwThicknessObserver)
        LiveEventBus.get<Boolean>("event_cand_text_size").removeObserver(candTextSizeObserver)
        LiveEventBus.get<Pair<Boolean, PersonaBean>>("keyboard_persona_click").removeObserver(personalClickObserver)
        LiveEventBus.get<Boolean>("keyboard_try").removeObserver(tryKeyboardObserver)
        LiveEventBus.get<Boolean>("keyboard_persona_send").removeObserver(personalSendObserver)
        LiveEventBus.get<Boolean>("pay_success_refresh_from_local")
            .removeObserver(paySuccessUpdateUserFromLocalObserver)
        LiveEventBus.get<Int>("keyboard_voice_change_page_type")
            .removeObserver(voiceChangePageTypeObserver)
        remove(clipChangedListener)
    }

    override fun onFinishInput() {
        super.onFinishInput()
        // 输入结束时重置
        resetInputState()
    }

    override fun onStartInputView(editorInfo: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(editorInfo, restarting)
        // 隐藏更多弹窗
        isShowMorePopup.value = false
        // 键盘显示
        Logger.error("键盘打开 $restarting")
        // 初始化输入框连接
        ImeUtils.init(currentInputConnection, editorInfo)
        // 录音权限状态
        isRecordAudioPermission.value = com.sg.brisarex.utils.isRecordAudioPermission()
        // 获取亲密度
        intimacyValue.value = accountProvider?.intimacy ?: "25"

        // Trial mode forces the reply keyboard on every start, restarts included. Otherwise a
        // fresh start resets state and picks the layout from inputType, while a restart keeps the
        // current keyboard.
        if (isTry.value) {
            setCurrentKeyboardType(KeyboardType.HELP_REPLY_KEYBOARD)
        } else if (!restarting) {
            resetInputState()
            // 根据输入框的可输入类型，切换需要的键盘布局
            if (editorInfo != null) {
                switchKeyboardByInputType(editorInfo.inputType)
            }
        }
        if (!restarting) {
            // Registered on every fresh start and removed again in onWindowHidden.
            LiveEventBus.get<Int>("keyboard_voice_change_page_type")
                .observeForever(voiceChangePageTypeObserver)

            // 检查超过2分钟才进行 pay_info 的请求
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastGetPayInfoTime >= GET_PAY_INFO_INTERVAL) {
                lastGetPayInfoTime = currentTime
                getPayInfo { _, _, _ -> }
            }
            // 查询配置
            queryConfig { _, _, _ -> }
            // Keyboard_Show is recorded only while the cached flag is unset. Keyboard_Start is
            // recorded on every fresh start.
            if (!ImeCacheUtils.getIsShowed()) {
                ImeCacheUtils.saveIsShowed(true)
                UmManager.stat(StatConstants.Keyboard_Show)
            }
            getAdChannelAndLoginStrategy()
            // 统计行为
            UmManager.stat(StatConstants.Keyboard_Start)
        }

        initLogin()
    }

    /**
     * 键盘隐藏的时候触发
     */
    override fun onWindowHidden() {
        super.onWindowHidden()
        Logger.error("键盘隐藏")
        // 取消之前的会话连接
        currentSseConnection?.cancel()
        // Setting the field to null after cancelling keeps a later hide from cancelling the same
        // connection twice.
        currentSseConnection = null
        // The cancelled synthesis leaves an unfinished file: closed and deleted before the reset.
        closeAudioFile()
        deleteAudioFile()
        resetInputState()
        // Removed here because onStartInputView registers it again on the next fresh start.
        LiveEventBus.get<Int>("keyboard_voice_change_page_type")
            .removeObserver(voiceChangePageTypeObserver)
        // 通知键盘关闭
        LiveEventBus.get<Boolean>("keyboard_close").post(true)

        // 变声键盘且无录音权限时恢复上次键盘，否则恢复用户选择的键盘
        if (currentKeyboardType.value == KeyboardType.CHANGE_VOICE_KEYBOARD
            && !com.sg.brisarex.utils.isRecordAudioPermission()
        ) {
            // Leaving the voice-change keyboard without microphone permission returns to the last
            // keyboard. In every other case the saved choice is restored.
            restoreLastKeyboardType()
        } else {
            restoreKeyboardType()
        }

        // 停止录音、语音识别和语音合成
        VoiceUtils.stop()
        // After state is reset, speech recognition and synthesis are stopped as well as playback.
        AsrUtils.stopEngine {}
        TTSUtils.stopEngine()

    }
}
