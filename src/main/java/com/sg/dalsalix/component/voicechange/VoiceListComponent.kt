/*
 * Shows voice items in a two-row, horizontally scrolling grid, with a disclaimer and an animated
 * button below it, and reports choices, page changes and errors through callbacks. The selected
 * item is whichever list entry isSameOne matches to bean, and an effect keyed on list and bean
 * scrolls that item into view. One local isPlaying flag serves the whole grid: the play callback
 * sets it, and either VoiceUtils.play callback or a new choice clears it. VoiceUtils.stop runs on
 * every choice and when the composable leaves composition.
 */
package com.sg.dalsalix.component.voicechange

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sg.melberio.api.accountProvider
import com.sg.brisarex.components.LottieAnimalComponent
import com.sg.brisarex.utils.VoiceUtils
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.meldario.api.bean.VoiceItemBean
import com.sg.um.StatConstants
import com.sg.um.UmManager

@Composable
fun VoiceListComponent(
   list: List<VoiceItemBean>?,
   bean: VoiceItemBean?,
   chooseCallBack: (VoiceItemBean) -> Unit,
   pageTypeChangeCallBack: (Int) -> Unit, //页面变更
   errorCallBack: (String) -> Unit      //错误
) {
   // Kept outside the grid so the effect below can read which items are visible and scroll the
   // grid.
   val gridState = rememberLazyGridState()
   var isPlaying by remember { mutableStateOf(false) }

   LaunchedEffect(list, bean) {
      if (!list.isNullOrEmpty()) {
         // If bean matches list[7] while items 0–5 are visible, the grid scrolls to 7. If nothing
         // matches, index is -1 and the grid goes back to the start.
         val index = list.indexOfFirst { it.isSameOne(bean) }
         if (index >= 0) {
            // Visibility is read once when the effect starts, so an item already on screen does
            // not trigger a scroll.
            val visibleIndices = gridState.layoutInfo.visibleItemsInfo.map { it.index }
            if (index !in visibleIndices) gridState.animateScrollToItem(index)
         } else {
            gridState.animateScrollToItem(0)
         }
      }
   }

   // 监听页面销毁释放资源
   DisposableEffect(Unit) {
      onDispose { VoiceUtils.stop() }
   }
   Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
   ) {
      // The same 5 dp value sets grid spacing in both directions and the height of both spacers.
      val verticalSpace = 5f
      if (list != null) {
         // Each item is half of this width: on a 390 dp screen, (390 − 30) / 2 = 180 dp.
         val width =
            LocalConfiguration.current.screenWidthDp.dp - 30.dp
         val context = LocalContext.current

         LazyHorizontalGrid(
            rows = GridCells.Fixed(2),
            modifier = Modifier
               .padding(8.dp)
               .fillMaxWidth()
               .weight(1f),
            state = gridState,
            horizontalArrangement = Arrangement.spacedBy(verticalSpace.dp),
            verticalArrangement = Arrangement.spacedBy(verticalSpace.dp)
         ) {
            items(list.size) { index ->
               val itemBean = list[index]

               // 响应式状态：如果当前播放的 ID 和这个 Item 一样且 isPlaying 为 true
               val voiceItemIsPlaying = isPlaying && itemBean.isSameOne(bean)

               // 封装点击逻辑
               val chooseCall = remember(chooseCallBack) {
                  { it: VoiceItemBean ->
                     isPlaying = false
                     // Stopping before the callback keeps the previous voice from playing over the
                     // new selection.
                     VoiceUtils.stop()
                     chooseCallBack(it)
                  }
               }
               val playCall: (VoiceItemBean?) -> Unit = remember(chooseCallBack, context) {
                  { it: VoiceItemBean? ->
                     it?.let { item ->
                        isPlaying = true
                        chooseCallBack(item)
                        // 执行播放
                        VoiceUtils.play(context, item.getVoiceO("https://media.example/"), {
                           isPlaying = false // 播放逻辑结束，恢复按钮状态
                        }, {
                           isPlaying = false
                        })
                        // 上报统计
                        val provider = accountProvider
                        // A missing provider counts as non-VIP and is reported as 0.
                        val isVip: Int = if (provider?.isVip == true) 1 else 0

                        // Both events are sent right after play is requested, whatever the outcome
                        // of playback.
                        UmManager.stat(
                           StatConstants.Keyboard_Voice_Try_Click,
                           mapOf(
                              "voice_id" to item.n.toString(),
                              "is_vip" to isVip.toString()
                           )
                        )
                        UmManager.stat(
                           StatConstants.Voice_Try_Click,
                           mapOf("voice_id" to item.n.toString())
                        )
                     }
                  }
               }

               VoiceItemComponent(
                  itemBean,
                  isPlaying = voiceItemIsPlaying,
                  isSelected = itemBean.isSameOne(bean),
                  showPlayIcon = true,
                  chooseCallBack = chooseCall,
                  sendClickCallBack = {},
                  deleteClickCallBack = {},
                  playClickCallBack = playCall,
                  modifier = Modifier
                     .width(width / 2)
                     .fillMaxSize()
               )
            }
         }
      } else {
         // A null list still takes the weighted space, which keeps the disclaimer and button at
         // the bottom. An empty list draws an empty grid instead.
         Spacer(Modifier.fillMaxWidth().weight(1f))
      }

      // 免责声明与语音图标动画
      Text(
         text = "语音合成服务，请勿故意造成混淆，误认或用于非法目的",
         modifier = Modifier.Companion.align(Alignment.Companion.CenterHorizontally),
         color = Color(0xFF96A5BF),
         fontSize = 12.sp
      )

      Spacer(Modifier.height(verticalSpace.dp))

      Box(
         modifier = Modifier
            .size(80.dp)
            .align(Alignment.Companion.CenterHorizontally)
            .antiShakeClickable {
               // 检查人声，有的话进行下一步操作
               if (bean?.appId != null && bean.s != null) {
                  // The button moves on with page type 1 only when bean is non-null and has both
                  // appId and s. Otherwise it reports an error message.
                  pageTypeChangeCallBack.invoke(1)
               } else {
                  errorCallBack.invoke("未获取到音色")
               }
            },
         contentAlignment = Alignment.Companion.TopStart
      ) {
         LottieAnimalComponent(
            "lottie/voiceiconanimation.json",
            Modifier.Companion.fillMaxSize()
         )
      }

      Spacer(Modifier.height(verticalSpace.dp))
   }
}
