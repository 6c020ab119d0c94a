/*
 * Builds the Compose screen where a user picks keyboard personas by stacking a header image, a
 * persona picker and two overlay images in one Box. The picker gets the persona list for the
 * user's gender and a copy of the cached selection. On save it writes the selection to
 * PersonaCacheUtils, then posts true on the "keyboard_persona_change" LiveEventBus channel. The
 * screen stays open after saving, and only the back arrow finishes it.
 */
package com.sg.obnerio.impl

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.melberio.api.accountProvider
import com.sg.melberio.api.getUserGender
import com.sg.brisarex.base.BaseActivity
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.obnerio.impl.cache.PersonaCacheUtils
import com.sg.obnerio.impl.component.HdKeyboardPersonaComponent
import com.sg.zalroren.R

class HdKeyboardPersonaActivity : BaseActivity() {
    @Composable
    override fun ActivityRootComponent() {
        // Box draws its children in the order they are declared, so the images declared after the
        // Column are drawn over it.
        Box(modifier = Modifier.fillMaxSize().background(color = Color(0xFFF6F7FB)),contentAlignment = Alignment.TopStart){
            // Height follows width through the 1.2684366 ratio, so on a 360dp-wide screen the
            // header is about 284dp tall, and FillBounds stretches the bitmap to fill that box.
            Image(
                painter = painterResource(id = R.mipmap.hd_course_topbg),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().aspectRatio(1.2684366f),
                contentScale = ContentScale.FillBounds
            )
            // The 123dp top padding starts the content inside the header image rather than below
            // it.
            Column(modifier = Modifier.padding(top = 123.dp).fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Image(
                    painter = painterResource(id = R.mipmap.hd_my_kb_icon),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 20.dp)
                )
                Spacer(modifier = Modifier.height(57.dp))
                // Gender 1 selects the male list, and any other value, including null when
                // accountProvider is null, selects the female list. The cached selection is copied
                // into a new mutable list, so the component's edits do not touch the list the
                // cache returned. Saving writes the cache before posting the event, so code that
                // reads the cache when the event arrives sees the new selection.
                HdKeyboardPersonaComponent(
                    allPersonas = if (accountProvider?.getUserGender()==1)DataUtils.keyboardPersonaMan() else DataUtils.keyboardPersonaWoman(), selectedPersonas = PersonaCacheUtils.getKeyboardPersonas().toMutableList(),
                    onSaveClick = {
                        PersonaCacheUtils.saveKeyboardPersonas(it)
                        LiveEventBus.get<Boolean>("keyboard_persona_change").post(true)
                    })
            }


            // Declared after the Column so it is drawn on top and receives taps, and
            // antiShakeClickable wraps the finish() call.
            Image(
                painter = painterResource(id = R.mipmap.ic_arrow_left),
                contentDescription = null,
                modifier = Modifier.statusBarsPadding().padding(start = 10.dp, top = 35.dp).size(26.dp).antiShakeClickable { finish() }
            )
            // Pinned to the top-end corner, offset by the status bar inset plus 20dp, and
            // stretched to 132 by 126dp.
            Image(
                painter = painterResource(id = R.mipmap.hd_ic_kb_persona_icon),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(top = 20.dp).size(132.dp,126.dp),
                contentScale = ContentScale.FillBounds
            )
        }
    }

    @Preview
    @Composable
    fun Preview(){
        // Renders the whole screen for the IDE preview.
        ActivityRootComponent()
    }
}
