/*
 * Renders the voice-change panel inside the keyboard and moves it through an integer page state:
 * pick a voice, record, review, send, history, permission tip, waiting for synthesis, and
 * initializing. The selected category and selected voice are restored from ImeCacheUtils and kept
 * in remembered state, then re-matched whenever the lists passed in change. Starting a recording
 * checks, in order, the selection, the network, login, free use or VIP, and the first-record flag,
 * before the ASR engine is set up through AsrUtils. ASR callbacks and LiveEventBus observers move
 * the state forward; every new state is posted on the bus. Final text and the selected voice's
 * fields go out through receiveAudioDataCallBack.
 */
package com.sg.dalsalix.component.voicechange

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.melberio.api.getAccountProvider
import com.sg.brisarex.utils.AsrUtils
import com.sg.brisarex.utils.SpeechAsrOrTtsListener
import com.sg.brisarex.utils.TTSUtils
import com.sg.brisarex.utils.VoiceUtils
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.meldario.api.bean.VoiceClassicItemBean
import com.sg.meldario.api.bean.VoiceItemBean
import com.sg.dalsalix.cache.ImeCacheUtils
import com.sg.quaroro.utils.NetworkUtils
import com.sg.um.StatConstants
import com.sg.um.UmManager
import com.sg.beldelix.Logger
import kotlinx.coroutines.delay
import com.sg.melberio.api.getUserInfoLocal
import com.sg.synerel.api.IntoVipType

/**
 * 键盘变声主界面组件
 *
 * 参数：
 *   voiceItemBeanList         - 音色列表
 *   isRecordAudioPermission   - 录音权限是否已授予
 *   modifier                  - 布局修饰符
 *   getVoiceDataList          - 选择音色分类后获取数据
 *   backToKbCallBack          - 返回键盘回调
 *   gotoPermissionClick       - 去设置权限回调
 *   errorCallBack             - 错误提示回调
 *   vipCheckCallBack          - VIP 权限校验
 *   preparedCallBack          - 准备完成回调
 *   courseCallBack            - 录制课程引导回调
 *   receiveAudioDataCallBack  - 接收合成音频数据回调
 *   freeSpinCallBack          - 免费音色被使用时的回调
 */
@Composable
fun KeyboardVoiceComponent(
    voiceClassicInfo: List<VoiceClassicItemBean>?,
    voiceItemBeanList: List<VoiceItemBean>?,
    isRecordAudioPermission: Boolean,
    modifier: Modifier,
    getVoiceDataList: (VoiceClassicItemBean) -> Unit,
    initDataCallBack: () -> Unit,
    backToKbCallBack: () -> Unit,
    gotoPermissionClick: () -> Unit,
    errorCallBack: (String) -> Unit,
    vipCheckCallBack: (Int, String?) -> Boolean,
    preparedCallBack: (String?) -> Unit,
    courseCallBack: () -> Unit,
    loginCheckCallBack: () -> Boolean,
    receiveAudioDataCallBack: (
        category: String,
        c: String,
        x: String,
        content: String,
        appId: String
    ) -> Unit,
    freeSpinCallBack: (VoiceItemBean) -> Unit,
) {

    // ──────────────── 当前选中的音色分类 ────────────────
    val selVoiceClassic = remember {
        // The saved category is matched to the incoming list by c, so the selection points at an
        // item of the current list; with no cache or no match it starts as null.
        mutableStateOf(
            voiceClassicInfo?.find { it.c == ImeCacheUtils.getVoiceClassicItemBean()?.c }
        )
    }

    // ──────────────── 当前选中的音色 ────────────────
    val selVoice = remember {
        // The saved voice is matched with isSameOne; when the cache is empty or no item matches,
        // the value is null and the list effect below decides the fallback.
        mutableStateOf(
            voiceItemBeanList?.find { it.isSameOne(ImeCacheUtils.getVoiceInfo()) }
        )
    }

    // ──────────────── 录制状态管理 ────────────────
    // RecordState: 0=选择音色 1=录制中 2=录制完成 3=发送录音 4=历史录音 5=需要权限 6=语音合成中 7=初始化中
    val recordState = remember { mutableIntStateOf(0) }
    val autoPlayLock = remember { mutableStateOf(false) }
    // Drives the recording indicator. It starts at 0.1, the same floor the volume callback adds to
    // every reading.
    val recordProgress = remember { mutableFloatStateOf(0.1f) }

    // ──────────────── 页面展示上报 ────────────────
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the page-show event is reported once each time the component enters
        // composition, not on recomposition.
        UmManager.stat(StatConstants.VoicePage_Show)
    }

    // ──────────────── 权限状态同步 ────────────────
    LaunchedEffect(isRecordAudioPermission) {
        // Runs again whenever the permission flag changes. Granted permission moves to 7
        // (initializing) and asks the host for data; denied permission shows the tip page (5).
        if (isRecordAudioPermission) {
            recordState.intValue = 7
            initDataCallBack.invoke()
        } else {
            recordState.intValue = 5
        }
    }

    // ──────────────── 录制状态变化时通知键盘页面类型 ────────────────
    LaunchedEffect(recordState.intValue) {
        // Each distinct state value is posted under this key, so anything observing it sees every
        // page switch, including the 7 and 5 set by the permission effect.
        LiveEventBus.get<Int>("keyboard_voice_change_page_type")
            .post(recordState.intValue)
    }

    // ──────────────── 音色列表变化时同步选中状态 ────────────────
    LaunchedEffect(voiceItemBeanList) {
        // With no selection, a cached voice that was not found in the list leaves the selection
        // empty; with no cached voice, the first item is chosen. An existing selection is swapped
        // for its isSameOne match in the new list and kept as is when there is no match.
        if (selVoice.value == null) {
            selVoice.value = if (ImeCacheUtils.getVoiceInfo() != null) {
                null
            } else {
                voiceItemBeanList?.firstOrNull()
            }
        } else {
            voiceItemBeanList?.find { it.isSameOne(selVoice.value) }?.also {
                selVoice.value = it
            }
        }
        // Initializing (7) ends only once a non-empty voice list has arrived; an empty or null
        // list leaves the loading view on screen.
        if (!voiceItemBeanList.isNullOrEmpty() && recordState.intValue == 7) {
            recordState.intValue = 0
        }
    }

    // ──────────────── 音色分类变化时加载对应音色 ────────────────
    LaunchedEffect(voiceClassicInfo, selVoiceClassic.value) {
        // A non-null but empty category list ends loading at once and requests nothing. Because
        // the selection is also a key, assigning it below relaunches this effect, which then takes
        // the else path with the new value.
        if (voiceClassicInfo != null && voiceClassicInfo.isEmpty()) {
            recordState.intValue = 0
        } else {
            if (selVoiceClassic.value == null) {
                selVoiceClassic.value = voiceClassicInfo?.firstOrNull()
            } else {
                voiceClassicInfo?.find { it.c == selVoiceClassic.value?.c }?.also {
                    selVoiceClassic.value = it
                }
            }
            selVoiceClassic.value?.also { getVoiceDataList.invoke(it) }
        }
    }

    // ──────────────── 语音合成超时重置 ────────────────
    LaunchedEffect(recordState.intValue) {
        // The effect is keyed on the state, so any change away from 6 cancels the delay. The
        // second check guards the case where the 30 000 ms wait finishes while the state is still
        // 6.
        if (recordState.intValue == 6) {
            delay(1000 * 30L)
            if (recordState.intValue == 6) {
                recordState.intValue = 0
                errorCallBack.invoke("语音合成超时，请重试")
            }
        }
    }

    // ──────────────── 上下文 ────────────────
    val context = LocalContext.current

    // ──────────────── 事件总线监听 ────────────────
    DisposableEffect(Unit) {
        // These observers are registered with observeForever, so they are not tied to a lifecycle
        // and are removed by hand in onDispose.
        val keyboardCloseObserver = Observer<Boolean> {
            recordState.intValue = 0
            autoPlayLock.value = true
        }
        LiveEventBus.get<Boolean>("keyboard_close")
            .observeForever(keyboardCloseObserver)

        // 监听录音完成事件
        val voiceDataObserver = Observer<Pair<Boolean, String>> { pair ->
            if (pair.first && !pair.second.isNullOrEmpty()) {
                // A success with a non-empty path stores the path on the selected voice and adds
                // that voice to the record history. The state still moves to 2 and the stat is
                // still sent when nothing is selected.
                selVoice.value?.also { voice ->
                    voice.recordPath = pair.second
                    ImeCacheUtils.addVoiceRecord(voice)
                }
                recordState.intValue = 2
                UmManager.stat(
                    StatConstants.Voice_Record_Use,
                    mapOf("voice_id" to "${selVoice.value?.s}")
                )
            } else {
                // On failure the second element is shown as the error message and the panel
                // returns to voice selection.
                errorCallBack.invoke(pair.second)
                recordState.intValue = 0
            }
        }
        LiveEventBus.get<Pair<Boolean, String>>("keyboard_revice_voice_data")
            .observeForever(voiceDataObserver)

        // Without these removals, the forever observers would keep writing to this composition's
        // state after it has left the screen.
        onDispose {
            LiveEventBus.get<Boolean>("keyboard_close")
                .removeObserver(keyboardCloseObserver)
            LiveEventBus.get<Pair<Boolean, String>>("keyboard_revice_voice_data")
                .removeObserver(voiceDataObserver)
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = Color(0xFFF2F2F2)).antiShakeClickable {

            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 录制加载中
        if (recordState.intValue == 6 || recordState.intValue == 7) {
            // Both synthesis (6) and initialization (7) show the same loading view in place of the
            // title and content.
            RecordLoadingComponent()
        } else {
            // 语音变声键盘区域
            // 标题区域
            RecordTitleComponent(
                recordState.intValue,
                selVoiceClassic.value,
                voiceClassicInfo,
                { voiceClassic ->
                    selVoiceClassic.value = voiceClassic
                    // A null category updates the screen but is not written to the cache.
                    if (voiceClassic != null) {
                        ImeCacheUtils.saveVoiceClassicItemBean(voiceClassic)
                    }
                },
                { newState ->
                    recordState.intValue = newState
                }, {
                    // On the selection page (0) or the permission page (5), back leaves the panel.
                    // While recording (1), back stops both engines before returning to selection.
                    // From any other page, the permission is checked again and the panel goes to 0
                    // or 5.
                    val state = recordState.intValue
                    if (state == 0 || state == 5) {
                        backToKbCallBack.invoke()
                    } else if (recordState.intValue == 1) {
                        // 录制中返回：停止识别与音色播放
                        autoPlayLock.value = true
                        AsrUtils.stopEngine { }
                        TTSUtils.stopEngine()
                        recordState.intValue = 0
                    } else {
                        recordState.intValue =
                            if (com.sg.brisarex.utils.isRecordAudioPermission()) 0 else 5
                    }
                })
            // 内容区域
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.TopStart
            ) {
                when (recordState.intValue) {
                    // The duration reported by the recording view is written onto the selected
                    // voice. Finishing stops ASR and waits in 6, where the 30-second timeout
                    // applies.
                    1 -> RecordingComponent(
                        recordProgress.floatValue, { during ->
                            selVoice.value?.recordDuring = during
                        }, {
                            AsrUtils.stopEngine { }
                            recordState.intValue = 6
                        }
                    )

                    2 -> {
                        // Remembered inside the state-2 branch, so the playing flag is dropped and
                        // starts false each time this page is entered again.
                        val isPlaying = remember { mutableStateOf(false) }
                        RecordCompleteComponent(
                            selVoice.value,
                            isPlaying.value,
                            { _ ->
                                selVoice.value?.recordPath?.also {
                                    // The flag is cleared in both callbacks passed to
                                    // VoiceUtils.play, so playback ending either way re-enables
                                    // the play control.
                                    isPlaying.value = true
                                    VoiceUtils.play(
                                        context, it, {
                                            isPlaying.value = false
                                        }, {
                                            isPlaying.value = false
                                        })
                                }
                            }, {
                                // Going back from review returns to voice selection; the recorded
                                // path stays on the voice object.
                                recordState.intValue = 0
                            }, {
                                // Sending moves to page 3, which receives the selected voice and
                                // preparedCallBack.
                                recordState.intValue = 3
                            }
                        )
                    }

                    3 -> RecordSendComponent(selVoice.value, preparedCallBack)

                    // Choosing a history entry replaces the selected voice and goes straight to
                    // the send page, skipping recording.
                    4 -> RecordHistoryComponent {
                        selVoice.value = it
                        recordState.intValue = 3
                    }


                    // Back on the permission tip leaves the panel instead of returning to
                    // selection, since recording cannot start without permission.
                    5 -> RecordPermissionTipComponent(
                        gotoPermissionClick = gotoPermissionClick,
                        backCallBack = {
                            backToKbCallBack.invoke()
                        }
                    )

                    else -> {
                        // The else branch covers state 0 and also any value not matched above, so
                        // unknown states fall back to the voice list.
                        VoiceListComponent(voiceItemBeanList,
                            selVoice.value,
                            {
                                //选中状态
                                selVoice.value = it
                                // Each tap saves the voice to the cache, so the next launch
                                // restores it through the remembered initializer.
                                ImeCacheUtils.saveVoiceInfo(it)
                                if (it.m == 0) {
                                    UmManager.stat(
                                        StatConstants.Keyboard_Voice_VIP_Click,
                                        mapOf("voice_id" to "${it.s}")
                                    )
                                }
                            },
                            { newState ->
                                if (selVoice.value == null) {
                                    // Each failed check below returns early from the start
                                    // callback, leaving the state unchanged.
                                    errorCallBack.invoke("请选择音色！")
                                } else {
                                    if (NetworkUtils.isNetworkAvailable()) {
                                        //判断登录
                                        if (loginCheckCallBack()) {
                                            // A true result from the login check stops the start
                                            // here.
                                            return@VoiceListComponent
                                        }
                                        //判断是否vip音色
                                        val isFree =
                                            if (selVoice.value?.um != null && selVoice.value!!.um!! > 0) {
                                                true
                                            } else {
                                                false
                                            }
                                        if (!isFree && !vipCheckCallBack.invoke(
                                                IntoVipType.KB_VOICE_CHANGE, selVoice.value?.s
                                            )
                                        ) {
                                            return@VoiceListComponent
                                        }
                                        //判断是否第一次录制,第一次录音提示录音课程
                                        if (ImeCacheUtils.getIsFirstRecord()) {
                                            // The flag is cleared before the course is shown, so
                                            // the first tap only opens the course and a later tap
                                            // starts recording.
                                            ImeCacheUtils.saveIsFirstRecord(false)
                                            courseCallBack.invoke()
                                        } else {
                                            // 录制状态
                                            val currentId = selVoice.value?.appId ?: ""
                                            // A missing account gives a null here, and the string
                                            // template below then passes the text "null" as the
                                            // user value.
                                            val uname = getAccountProvider()?.getUserInfoLocal()?.accountAutoId;
                                            // 初始化ASR引擎
                                            AsrUtils.initEngine(currentId,
                                                "Bearer;YOUR_ASR_TOKEN",
                                                "volcengine_streaming_common",
                                                "$uname",
                                                { result ->
                                                    Logger.i("变声：ASR初始化结果", result)
                                                    // A null init result counts as success and starts
                                                    // the engine; any other value is shown as an error
                                                    // and the panel returns to selection.
                                                    if (result == null) {
                                                        // 启动ASR引擎
                                                        AsrUtils.startEngine { startResult ->

                                                        }
                                                    } else {
                                                        recordState.intValue = 0
                                                        errorCallBack.invoke("语音识别初始化失败：$result")
                                                    }

                                                },
                                                object : SpeechAsrOrTtsListener {
                                                    override fun start() {
                                                        // Recording state is entered only when the engine
                                                        // reports start, not when init succeeds, and
                                                        // freeSpinCallBack fires on every start that has a
                                                        // voice selected.
                                                        recordState.intValue = 1
                                                        //免费音色被使用
                                                        selVoice.value?.also { freeSpinCallBack.invoke(it) }
                                                    }

                                                    // An automatic stop from the engine also moves to 6
                                                    // to wait for the synthesized audio.
                                                    override fun stop(cachePath: String?) {
                                                        //自动结束
                                                        recordState.intValue = 6
                                                    }

                                                    // Engine errors end the attempt and return to
                                                    // selection, which also cancels any pending timeout.
                                                    override fun error(msg: String) {
                                                        //语音识别错误
                                                        errorCallBack.invoke(msg)
                                                        recordState.intValue = 0
                                                    }

                                                    // Only final results are kept on the selected voice (for
                                                    // the history) and forwarded as the text it speaks.
                                                    override fun result(recordId: String?, data: String, isFinal: Boolean) {
                                                        //识别成功
                                                        if (isFinal) {
                                                            selVoice.value?.apply { this.recordId = recordId; recordTime = System.currentTimeMillis(); text = data }
                                                            // Missing voice fields are sent as empty strings;
                                                            // voiceType is passed in the parameter position
                                                            // named c.
                                                            receiveAudioDataCallBack.invoke(
                                                                selVoice.value?.category ?: "",
                                                                selVoice.value?.voiceType ?: "",
                                                                selVoice.value?.x ?: "",
                                                                data,
                                                                selVoice.value?.appId ?: "",
                                                            )
                                                        }
                                                    }

                                                    // No upper bound is applied, so a volume of 100
                                                    // gives 1.1.
                                                    override fun volume(volume: Float) {
                                                        // The floor is 0.1, the same as the initial value.
                                                        // For example, volume 45 gives 0.1 + 0.45 = 0.55.
                                                        recordProgress.floatValue = 0.1f + (volume / 100f)
                                                    }
                                                })
                                        }
                                    } else {
                                        // Without a network, recording does not start and only
                                        // this message is shown.
                                        errorCallBack.invoke("网络出错了，请检查您的网络，稍后再试！")
                                    }
                                }
                            }, errorCallBack)
                    }
                }
            }
        }
    }
}

/**
 * Because permission is passed as false, the permission effect moves the preview to the tip page
 * (5), and every callback is a no-op.
 */
@Preview
@Composable
fun KeyboardVoiceComponentPreview() {
    // Three categories built with the positional constructor; none matches a cached value, so the
    // first becomes selected.
    val voiceClassicBeans = mutableListOf(
        VoiceClassicItemBean("音色分类id1", "分类名称1", 100, "描述1"),
        VoiceClassicItemBean("音色分类id2", "分类名称2", 100, "描述2"),
        VoiceClassicItemBean("音色分类id3", "分类名称3", 100, "描述3"),
    )
    // The three voice entries are identical, so isSameOne matching here cannot tell them apart.
    val voiceListBeans = mutableListOf(
        VoiceItemBean(
            null, null, null, null, null,
            "DouBao",
            "4731330973",
            "c",
            "3",
            "9",
            "大乔",
            "S_lWv3mLcO1",
            "2.0",
            "/voice/volcengine/icon/S_lWv3mLcO1.png",
            "#2E4283",
            1,
            1,
            null,
            "/voice/volcengine/audio/S_lWv3mLcO1.mp3",
            "哎呀，这波操作我自己都吓到了呢"
        ),
        VoiceItemBean(
            null, null, null, null, null,
            "DouBao",
            "4731330973",
            "c",
            "3",
            "9",
            "大乔",
            "S_lWv3mLcO1",
            "2.0",
            "/voice/volcengine/icon/S_lWv3mLcO1.png",
            "#2E4283",
            1,
            1,
            null,
            "/voice/volcengine/audio/S_lWv3mLcO1.mp3",
            "哎呀，这波操作我自己都吓到了呢"
        ),
        VoiceItemBean(
            null, null, null, null, null,
            "DouBao",
            "4731330973",
            "c",
            "3",
            "9",
            "大乔",
            "S_lWv3mLcO1",
            "2.0",
            "/voice/volcengine/icon/S_lWv3mLcO1.png",
            "#2E4283",
            1,
            1,
            null,
            "/voice/volcengine/audio/S_lWv3mLcO1.mp3",
            "哎呀，这波操作我自己都吓到了呢"
        )
    )
    // The VIP check returns false and the login check returns false, so starting a non-free voice
    // in the preview stops at the VIP check.
    KeyboardVoiceComponent(voiceClassicInfo = voiceClassicBeans,
        voiceItemBeanList = voiceListBeans,
        isRecordAudioPermission = false,
        modifier = Modifier
            .fillMaxWidth()
            .height(332.dp),
        getVoiceDataList = { _ ->
        },
        initDataCallBack = {},
        backToKbCallBack = {},
        gotoPermissionClick = { },
        errorCallBack = { _ ->
        },
        vipCheckCallBack = { _, _ -> false },
        preparedCallBack = { _ -> },
        courseCallBack = {},
        loginCheckCallBack = {
            return@KeyboardVoiceComponent false
        },
        receiveAudioDataCallBack = { string, string1, string2, string3, string4 ->

        },
        freeSpinCallBack = {
        },
    )
}
