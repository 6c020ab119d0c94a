/*
 * Draws a 48dp white title bar for the voice recording screens, with a back arrow, a middle area
 * and a history button. The middle area depends on an integer page type: page types 1 to 4 show a
 * fixed centered title, and any other value shows a classic-item tab strip. The bar keeps no state
 * of its own. Every tap is passed back through the callbacks, and the caller must recompose with a
 * new page type or item for anything to change.
 */
package com.sg.dalsalix.component.voicechange

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sg.brisarex.utils.antiShakeClickable
import com.sg.quanemex.R
import com.sg.meldario.api.bean.VoiceClassicItemBean

@Composable
fun RecordTitleComponent(
    currentPageType: Int,
    currentItem: VoiceClassicItemBean?,
    voiceTagsList: List<VoiceClassicItemBean>?,
    onTabSelected: (VoiceClassicItemBean) -> Unit,
    pageTypeChangeCallBack: (Int) -> Unit,
    backCallBack: () -> Unit
) {
    // The middle slot is the only child given weight(1f), so it takes the leftover width and
    // pushes the divider and history icon to the right edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(Color.White),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The back arrow uses antiShakeClickable rather than a plain clickable and only invokes
        // backCallBack.
        Image(
            painter = painterResource(id = R.mipmap.ic_arrow_left),
            contentDescription = null,
            modifier = Modifier.padding(start = 10.dp).size(30.dp).antiShakeClickable { backCallBack.invoke() },
            contentScale = ContentScale.FillBounds,
        )
        Spacer(modifier = Modifier.width(10.dp))
        // Each numbered branch maps one page type to one fixed title. For example, 3 shows the
        // third title, while 0, 5 or a negative value all fall through to the tab strip.
        when (currentPageType) {
            1 -> {
                // The weighted, full-height Box centers the title between the back arrow and the
                // divider, not across the whole bar.
                Box(modifier = Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.Center) {
                    Text("录制中", color = Color(0xFF333333), fontSize = 18.sp, fontWeight = FontWeight.Medium)
                }
            }

            2 -> {
                Box(modifier = Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.Center) {
                    Text("录制完成", color = Color(0xFF333333), fontSize = 18.sp, fontWeight = FontWeight.Medium)
                }
            }

            3 -> {
                Box(modifier = Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.Center) {
                    Text("发送教程", color = Color(0xFF333333), fontSize = 18.sp, fontWeight = FontWeight.Medium)
                }
            }

            4 -> {
                Box(modifier = Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.Center) {
                    Text("历史记录", color = Color(0xFF333333), fontSize = 18.sp, fontWeight = FontWeight.Medium)
                }
            }

            else -> {
                // An empty list is still passed to the tab strip, and only null takes the Spacer
                // branch.
                if (voiceTagsList != null) {
                    // A tab selection is forwarded unchanged to onTabSelected. The bar does not
                    // update currentItem itself.
                    RecordClassicItemComponent(
                        selectedClassic = currentItem,
                        tabs = voiceTagsList,
                        onTabSelected = { classicInfo ->
                            onTabSelected.invoke(classicInfo)
                        }
                    )
                } else {
                    // This weighted Spacer keeps the divider and history icon right-aligned when
                    // there are no tabs.
                    Spacer(Modifier.weight(1f).fillMaxHeight())
                }
            }
        }
        Spacer(modifier = Modifier.width(10.dp))
        // The padding is applied before fillMaxHeight, so the 1dp divider is 48 − 15 − 15 = 18dp
        // tall and vertically centered.
        Spacer(
            modifier = Modifier.padding(vertical = 15.dp, horizontal = 0.dp).width(1.dp).fillMaxHeight().background(Color(0xFFC3C3C3))
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The history icon always requests page type 4, even when the bar is already on page 4.
        Image(
            modifier = Modifier.size(26.dp).antiShakeClickable { pageTypeChangeCallBack.invoke(4) },
            painter = painterResource(id = R.mipmap.ic_history_voice),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.width(23.dp))
    }
}
