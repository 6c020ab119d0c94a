/*
 * Draws a white rounded settings card with five labelled rows, from vibration and sound down to
 * about-us; tapping a row passes that row's fixed ProfileClickType to the caller's clickListener,
 * and the composable keeps no state of its own.
 */
package com.sg.brivotra.impl.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.sg.brisarex.components.BaseItemComponent
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.meldario.api.bean.ProfileClickType

@Composable
fun SettingComponent(clickListener: (clickType: ProfileClickType) -> Unit) {
    // Modifier order matters here: the first padding comes before the background, so it leaves a
    // 10dp side margin outside the card, while the padding after the background sets the rows 14dp
    // inside it. The content height is 5 rows × 56dp plus 4 spacers × 5dp, which is 300dp.
    Column(
        modifier = Modifier
            .padding(horizontal = 10.dp)
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(14.dp)
            )
            .padding(14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The trailing empty lambda gives BaseItemComponent no extra content, so only the label
        // and the click constant differ from row to row.
        BaseItemComponent("震动和音效", Modifier
            .fillMaxWidth()
            .height(56.dp)
            .antiShakeClickable {
                // Each row binds its own constant, so a label and its ProfileClickType must be
                // moved together.
                clickListener.invoke(ProfileClickType.CLICK_POSITION_SOUND)
            }) {
        }
        // Spacers sit only between rows, so each new row adds 61dp of height.
        Spacer(modifier = Modifier.height(5.dp))
        BaseItemComponent("手写设置", Modifier
            .fillMaxWidth()
            .height(56.dp)
            .antiShakeClickable {
                clickListener.invoke(ProfileClickType.CLICK_POSITION_HW_THICKNESS)
            }) {
        }
        Spacer(modifier = Modifier.height(5.dp))
        BaseItemComponent("候选窗口设置", Modifier
            .fillMaxWidth()
            .height(56.dp)
            .antiShakeClickable {
                clickListener.invoke(ProfileClickType.CLICK_POSITION_KB_CANDTEXT_SIZE)
            }) {
        }
        Spacer(modifier = Modifier.height(5.dp))
        BaseItemComponent("隐私政策", Modifier
            .fillMaxWidth()
            .height(56.dp)
            .antiShakeClickable {
                clickListener.invoke(ProfileClickType.CLICK_POSITION_PRIVATE)
            }) {
        }
        Spacer(modifier = Modifier.height(5.dp))
        BaseItemComponent("关于我们", Modifier
            .fillMaxWidth()
            .height(56.dp)
            .antiShakeClickable {
                // No spacer follows this last row, so the 14dp inner padding alone sets the gap to
                // the card's bottom edge.
                clickListener.invoke(ProfileClickType.CLICK_POSITION_ABOUT)
            }) {
        }
    }
}
