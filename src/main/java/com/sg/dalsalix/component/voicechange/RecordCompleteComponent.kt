/*
 * Shows a finished voice recording with re-record and send buttons, and hands all playback, reset
 * and send work to the caller's callbacks. On first entry it may start playback with
 * playCallBack(true), and taps on the item card call playCallBack(false). Leaving the composition
 * stops VoiceUtils playback. The item card sits at the top and a fixed 50dp button row is pushed
 * to the bottom.
 */
package com.sg.dalsalix.component.voicechange

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.utils.VoiceUtils
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.meldario.api.bean.VoiceItemBean

@Composable
internal fun RecordCompleteComponent(
    bean: VoiceItemBean?,
    isRewriting: Boolean,
    playCallBack: (Boolean) -> Unit,
    resetRecordCallBack: () -> Unit,
    sendCallBack: () -> Unit
) {
    // 有 appId 时进入即自动播放
    LaunchedEffect(Unit) {
        // The effect key is Unit, so this check runs once per entry into composition with the bean
        // captured at that moment; a bean that arrives or changes later does not trigger
        // auto-play.
        if (bean != null) {
            if (bean.appId != null) {
                // Passing true marks the automatic start, which sets it apart from the tap path
                // below, where false is passed.
                playCallBack.invoke(true)
            }
        }
    }

    // 页面销毁时停止播放
    DisposableEffect(Unit) {
        onDispose {
            // This runs whenever the component leaves composition, so audio stops even when the
            // caller started it through playCallBack.
            VoiceUtils.stop()
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        // The select, send and delete callbacks do nothing and isSelected is fixed to false, so
        // the card only handles playback here; its playing state follows isRewriting.
        VoiceItemComponent(
            bean = bean,
            isPlaying = isRewriting,
            isSelected = false,
            chooseCallBack = {},
            sendClickCallBack = {},
            playClickCallBack = { bean ->
                if (bean?.text!=null && bean.s!=null){
                    playCallBack.invoke(false)
                }
            },
            deleteClickCallBack = {
            },
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .fillMaxWidth()
                .height(80.dp)
        )
        // This spacer takes all the leftover height, so the button row sits at the bottom with a
        // 20dp margin below it.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // 重录按钮
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(101.dp)
                    .background(
                        color = Color.Transparent,
                        shape = RoundedCornerShape(32.dp)
                    )
                    .border(3.dp, Color(0xff212121), RoundedCornerShape(32.dp))
                    .antiShakeClickable{
                        // This only notifies the caller and does not stop playback here; playback
                        // stops on dispose.
                        resetRecordCallBack.invoke()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "重录",
                    color = Color(0xff212121),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            // The send button's weight(1f) fills the width left over after the 101dp re-record
            // button and this 30dp gap.
            Spacer(modifier = Modifier.width(30.dp))
            // 发送按钮
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color(0xff000000),
                                Color(0xff292929)
                            )
                        ),
                        shape = RoundedCornerShape(32.dp)
                    )
                    .antiShakeClickable{
                        // Nothing here checks the bean or the playback state before the caller is
                        // notified.
                        sendCallBack.invoke()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "发送",
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
    }

}
