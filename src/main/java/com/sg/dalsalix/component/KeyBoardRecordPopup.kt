/*
 * Shows a white recording card that runs one streaming speech-recognition session through AsrUtils
 * and reports its progress to the caller. On first composition the engine is initialized, and
 * recording starts only when the init callback gets null. A listener then fills shared state:
 * recordingVolume drives the animation, resultText keeps the latest text, and asrIsFail records
 * whether an error arrived. When recording stops, onFinish gets either the last text or a failure
 * message, and leaving composition uninitializes the engine.
 */
package com.sg.dalsalix.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.melberio.api.accountProvider
import com.sg.brisarex.utils.AsrUtils
import com.sg.brisarex.utils.SpeechAsrOrTtsListener
import com.sg.quanemex.R
import com.sg.dalsalix.component.voicechange.VolumeDetectionAnimation
import com.sg.beldelix.Logger

/**
 * All three callbacks are optional and skipped when null. onStart gets true when recording begins,
 * onRecordingCallback gets every recognized text, and onFinish gets (true, last text) or (false,
 * message).
 */
@Composable
fun KeyBoardRecordPopup(
    modifier: Modifier,
    onStart: ((Boolean) -> Unit)? = null,
    onRecordingCallback: ((String) -> Unit)? = null,
    onFinish: ((Boolean, String?) -> Unit)? = null,
) {
    // The listener writes the volume here, and each write recomposes VolumeDetectionAnimation with
    // the new level.
    val recordingVolume = remember {
        mutableFloatStateOf(0f)
    }

    val asrIsFail = remember { mutableStateOf(false) }  //语音识别 SDK 是否有 error 回调
    val resultText = remember { mutableStateOf<String?>(null) } //识别结果 Result 回调


    LaunchedEffect(Unit) {
        // If the provider, the local user info or the id is null, Kotlin's toString on null yields
        // the text "null", which is then passed on as the account id.
        val accountId =
            accountProvider?.userInfoLocal?.accountAutoId.toString()
        AsrUtils.initEngine(
            "YOUR_APP_ID",
            "Bearer;YOUR_ACCESS_TOKEN",
            "volcengine_streaming_common",
            accountId,
            {
                Logger.error("录制：ASR初始化结果$it")
                if (it == null) {//初始化成功后，开始语音录入
                    AsrUtils.startEngine {


                    }
                } else {
                    // Init failed, so recording never starts and the init error text is added to
                    // the message.
                    onFinish?.invoke(false, "录制出现异常,请重新录制$it")
                }
            },
            object : SpeechAsrOrTtsListener {
                override fun error(msg: String) {
                    Logger.error("录制：error：$msg")
                    asrIsFail.value = true


                }

                // Each call overwrites resultText, so onFinish only ever sees the latest data,
                // whether or not isFinal was set; isFinal is only logged.
                override fun result(recordId: String?, data: String, isFinal: Boolean) {
                    Logger.error("录制中：result：isFinal：$isFinal,data：$data")
                    resultText.value = data
                    onRecordingCallback?.invoke(data)

                }


                override fun start() {
                    Logger.error("录制：start:开始录音")
                    // Clearing the flag here means only errors raised after this start make stop
                    // report a failure.
                    asrIsFail.value = false

                    onStart?.invoke(true)
                }

                /**
                 * 录制结束执行
                 */
                override fun stop(cachePath: String?) {
                    Logger.error("录制：stop:停止录音")
                    // Once any error has arrived, recognized text is dropped and only the failure
                    // message is reported.
                    if (asrIsFail.value) {
                        onFinish?.invoke(false, "没有检测到有效的语音")
                    } else {
                        onFinish?.invoke(true, resultText.value)
                    }


                }

                override fun volume(volume: Float) {
                    recordingVolume.floatValue = volume
                }
            })
    }
    // Keyed on Unit, so the engine is released once, when the popup leaves composition, even if
    // recording is still running.
    DisposableEffect(Unit) {
        onDispose {
            AsrUtils.unInitEngine()
        }
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .size(300.dp, 200.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(15.dp)
                ),
            verticalArrangement = Arrangement
                .Top,
            horizontalAlignment = Alignment
                .CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.text_asr_desc),
                color = colorResource(R.color.color_FF212121),
                modifier = Modifier.padding(top = 15.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )


            // This spacer and the one below have equal weights, so they split the free height and
            // keep the animation centered under the title.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
            // Only the third callback does anything: it stops the engine. The first two are left
            // empty.
            VolumeDetectionAnimation(
                recordingVolume.floatValue,
                {

                },
                {

                },
                {
                    AsrUtils.stopEngine {
                    }
                })

            Spacer(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )


        }

    }
}

@Composable
@Preview
fun KeyBoardRecordPopupPreview() {
    // The preview places the card over a half-transparent backdrop that fills the width and is 290
    // dp tall.
    KeyBoardRecordPopup(modifier = Modifier
        .fillMaxWidth()
        .height(290.dp)
        .background(colorResource(R.color.color_00000000).copy(alpha = 0.5f)))
}
