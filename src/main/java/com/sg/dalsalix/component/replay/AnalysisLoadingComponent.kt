/*
 * Shows an AI analysis waiting screen: a title bar with a back action, an upper area with the
 * report text, and a lower area with a looping Lottie animation above a typewriter-style status
 * line. The report text is captured once into remembered state by an effect keyed on aiKeyText, so
 * later changes to that parameter never reach the upper area. A second effect, keyed on
 * currentIndex, types one status line, pauses, and then advances the index, which restarts the
 * same effect for the next line.
 */
package com.sg.dalsalix.component.replay

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.components.LottieAnimalComponent
import kotlinx.coroutines.delay

@Composable
fun AnalysisLoadingComponent(
    modifier: Modifier,
    aiKeyText: String, // 报表文本，首次非空时被缓存
    backToReplayCallBack: () -> Unit
) {
    // 缓存aiKeyText：只有当aiKeyText有内容且之前未缓存时才缓存，否则保留旧值
    // 注意：aiKeyText一旦被缓存后就不能修改，AI页面只展示缓存值
    val cachedAiKeyText = remember { mutableStateOf<String?>(null) }
    
    // 当aiKeyText有内容且缓存为空时，缓存它（只缓存一次）
    LaunchedEffect(aiKeyText) {
        // Empty strings are skipped, so a caller that first passes "" and later passes real text
        // still gets the real text cached. Once the value is set, the null check blocks every
        // later update.
        if (cachedAiKeyText.value == null && aiKeyText.isNotEmpty()) {
            cachedAiKeyText.value = aiKeyText
        }
    }
    
    // 文字轮播动画状态
    val loadingText = remember {
        listOf(
            "正在识别对方情绪...",
            "正在拆分Ta的需求...",
            "正在整理最后的报表..."
        )
    }
    var currentIndex by remember { mutableIntStateOf(0) }
    var displayedText by remember { mutableStateOf("") }
    var charIndex by remember { mutableIntStateOf(0) }

    // 逐字显示动画（打字机效果）
    LaunchedEffect(currentIndex) {
        // currentIndex is only ever changed by the modulo step at the end of this effect, so it
        // stays in 0..2 and this lookup cannot go out of range. After the third line it wraps back
        // to the first.
        val currentText = loadingText[currentIndex]
        displayedText = ""
        charIndex = 0
        
        // 逐字显示
        while (charIndex < currentText.length) {
            // Each pass shows one more character. For the 11-character first line the loop runs 11
            // times, about 880 ms at 80 ms each, before the 2000 ms pause.
            displayedText = currentText.substring(0, charIndex + 1)
            charIndex++
            delay(80) // 每个字符80ms
        }
        
        // 显示完一行后等待一段时间，然后切换到下一行
        delay(2000)
        
        // 切换到下一行
        currentIndex = (currentIndex + 1) % loadingText.size
    }
    
    Column(
        modifier = modifier
    ) {
        // 顶栏：带返回箭头的标题栏
        AnalysisTitleComponent(
            backToReplayCallBack = backToReplayCallBack
        )

        // 复盘内容区域
        // 上组件（复盘内容）：占1/4，左右间距5，顶部间距8
        // 上组件只展示缓存值（cachedAiKeyText），如果缓存为空则传null不展示新值
        // 注意：aiKeyText一旦被缓存后就不能修改，AI_loading界面只展示缓存值，不展示新值
        Column(
            modifier = Modifier
                .padding(start = 5.dp, top = 8.dp, end = 5.dp)
                .fillMaxWidth()
                .weight(1f)  // 1/4
        ) {
            // 只有缓存后才展示，缓存为空时传null（不展示新值）
            ReplyContentAreaComponent(
                switchable = false,  // 接收状态
                modifier = Modifier.fillMaxSize(),
                aiKeyText = cachedAiKeyText.value  // 只展示缓存值
            )
        }
        
        // 下组件（AI等待中加载）：占3/4，居中
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(3f)  // 3/4
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            
            // weight(1f) makes this inner column take all the height left in the lower area after
            // the 8 dp spacer, so the animation and text sit in that remaining space.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally  // Text和Lottie都居中
            ) {
                // The Lottie animation and the Text have no fixed gap between them; the text
                // appears directly below the 124 dp animation. This spacer only offsets both from
                // the top.
                Spacer(modifier = Modifier.height(15.dp))
                // Lottie动画
                LottieAnimalComponent(
                    jsonName = "lottie/analysis_loading.json",
                    modifier = Modifier.size(124.dp),  // 设置尺寸，默认循环播放，确保等待过程中动画不停
                )
                // 逐字显示文字（打字机效果），位于Lottie下方
                Text(
                    text = displayedText,
                    color = Color(0xFF212121),
                    fontSize = 14.sp
                )
            }
        }
    }
}
