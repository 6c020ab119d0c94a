/*
 * Shows voice-category tabs above a grid of voice cards, with the data supplied by the caller.
 * When the screen is shown, it records a page-show statistic and calls the init callback, which is
 * expected to fill the category list. Each time the list or the selected tab changes, it asks the
 * caller to load the voices for that category. Voice playback stops when the screen is left.
 */
package com.sg.meldario.impl.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sg.brisarex.utils.VoiceUtils
import com.sg.meldario.api.bean.VoiceClassicItemBean
import com.sg.meldario.api.bean.VoiceItemBean
import com.sg.um.StatConstants
import com.sg.um.UmManager

@Composable
 fun ColumnScope.VoiceChangeComponent(
    voiceClassicInfo: List<VoiceClassicItemBean>?,
    voiceList: List<VoiceItemBean>?,
    getVoiceDataList: (VoiceClassicItemBean) -> Unit,
    initDataCallBack: () -> Unit
) {

    // Keyed on Unit, so this runs once each time the component enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        UmManager.stat(StatConstants.VoicePage_Show)
        initDataCallBack.invoke()
    }

    // The index resets to 0 whenever the component leaves composition. It is not reset when a new
    // category list arrives.
    val selectedTabIndex = remember { mutableIntStateOf(0) }
    LaunchedEffect(key1 = voiceClassicInfo, key2 = selectedTabIndex.intValue) {
        // Loading is skipped while the list is still null, or when the index falls outside a
        // shorter list. For example, index 3 with 3 categories gives 3 <= 3, so nothing is loaded.
        if (voiceClassicInfo == null || voiceClassicInfo.size <= selectedTabIndex.intValue) {
            return@LaunchedEffect
        }
        getVoiceDataList.invoke(voiceClassicInfo[selectedTabIndex.intValue])
    }

    //离开界面停止播放音色
    DisposableEffect(Unit) {
        onDispose {
            VoiceUtils.stop()
        }
    }
    // The tabs appear only after the categories have arrived.
    voiceClassicInfo?.let {
        TabRow(it, selectedIndex = selectedTabIndex.intValue, onTabSelected = { index ->
                selectedTabIndex.intValue = index
        })
    }

    Spacer(modifier = Modifier.height(16.dp))

    voiceList?.let {
        // weight(1f) gives the grid the remaining height of the enclosing Column, which is why
        // this function extends ColumnScope.
        VoiceCardGrid(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            voiceItemBeanList = it
        )
    }
}
