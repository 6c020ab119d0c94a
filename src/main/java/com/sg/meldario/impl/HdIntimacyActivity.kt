/*
 * Shows a screen for changing a chat intimacy value by dragging a heart and then saving it. The
 * activity collects the intimacy and loading state flows from IntimacyViewModel. HdHeartComponent
 * reports a fill percent, which is converted with toInt and passed to setIntimacy. The save button
 * sends the current value through updateIntimacy. A back arrow closes the screen, and a loading
 * overlay is drawn last so that it covers everything while isLoading is true.
 */
package com.sg.meldario.impl

import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.base.BaseActivity
import com.sg.brisarex.components.BaseBtnComponent
import com.sg.brisarex.components.LoadingComponent
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.meldario.impl.component.HdHeartComponent
import com.sg.meldario.impl.vm.IntimacyViewModel
import com.sg.zalroren.R

class HdIntimacyActivity : BaseActivity(){

    /**
     * viewModels() scopes this view model to the activity, so the same instance survives
     * configuration changes.
     */
    val viewModelIntimacy: IntimacyViewModel by viewModels()

    @Composable
    override fun ActivityRootComponent() {
        // collectAsState recomposes this tree on every emission, so both the heart and the save
        // click read the latest collected value.
        val intimacy = viewModelIntimacy.intimacy.collectAsState()
        val isLoading = viewModelIntimacy.isLoading.collectAsState()
        Box(modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xfff7f7f9)),
            contentAlignment = Alignment.TopStart) {
            // The ratio 860:506 sets the header height to about 0.59 of the screen width, and
            // FillBounds stretches the image to exactly that box.
            Image(painter = painterResource(R.mipmap.hd_course_topbg),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(860f/506f),
                contentScale = ContentScale.FillBounds)
            // The 79dp top padding plus the 57dp spacer puts the heart 136dp from the top, so it
            // overlaps the header image.
            Column(
                modifier = Modifier.padding(top = 79.dp).fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                Spacer(modifier = Modifier.height(57.dp))
                // runCatching drops any exception from the conversion or from setIntimacy, so a
                // bad drag value is ignored instead of crashing the screen.
                HdHeartComponent(intimacy.value, onFillPercentChanged = {
                    runCatching {
                        viewModelIntimacy.setIntimacy(it.toInt())
                    }
                })
                Spacer(modifier = Modifier.height(20.dp))
                Row(modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top) {
                    Image(painter = painterResource(R.mipmap.ic_lingdang_icon), contentDescription = null)
                    Spacer(modifier = Modifier.width(3.dp))
                    Text("上下滑动即可更改聊天热度~", color = Color.Black, fontSize = 15.sp)
                }
                // weight(1f) takes all leftover height, which pushes the save button to the bottom
                // above the 40dp margin.
                Spacer(modifier = Modifier.weight(1f))
                // After 20dp of padding on each side, the 403:60 ratio makes the button about
                // 0.149 times as tall as it is wide.
                BaseBtnComponent("保存设置",
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .aspectRatio(403f/60f)
                        .background(color = colorResource(R.color.color_FF212121), shape = RoundedCornerShape(18.dp))
                        .antiShakeClickable {
                            // intimacy.value is read when the click happens, not when the
                            // composable runs, so the value sent is whatever was last collected.
                            viewModelIntimacy.updateIntimacy(intimacy.value)
                        })
                Spacer(modifier = Modifier.height(40.dp))
            }
            // This bar is declared after the column so that it draws over the header, and
            // statusBarsPadding keeps it below the status bar.
            Box(modifier = Modifier
                .statusBarsPadding()
                .padding(start = 10.dp, top = 10.dp)
                .fillMaxWidth()
                .height(50.dp),
                contentAlignment = Alignment.TopStart) {
                Image(painter = painterResource(R.mipmap.ic_arrow_left), contentDescription = null,
                    modifier = Modifier
                        .size(26.dp)
                        .align(Alignment.CenterStart)
                        .antiShakeClickable {
                            // This only finishes the activity and does not call updateIntimacy.
                            finish()
                        }
                )
                Text("聊天热度", modifier = Modifier.align(Alignment.Center),color = Color.Black, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
            }
            // The overlay is declared last in the Box, so it draws on top of every other child.
            LoadingComponent(visible = isLoading.value, text = stringResource(R.string.text_loading))
        }
    }
}
