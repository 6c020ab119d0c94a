/*
 * Shows a scrollable list of cached voice recordings, which is loaded once from ImeCacheUtils
 * after the first composition, and lets the user play, stop, send or delete each one. Every row
 * shares the VoiceUtils player. The recordTime state holds the recordTime of the row that is
 * playing, and each row compares it with its own recordTime to set its checked status. Playback is
 * stopped when the component leaves composition.
 */
package com.sg.dalsalix.component.voicechange

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sg.brisarex.utils.VoiceUtils
import com.sg.meldario.api.bean.VoiceItemBean
import com.sg.dalsalix.cache.ImeCacheUtils
import com.sg.beldelix.ApplicationUtils

@Composable
fun RecordHistoryComponent(sendClickCallBack: (bean: VoiceItemBean) -> Unit) {
    // Null means the records are not loaded yet, so nothing is drawn until the LaunchedEffect
    // fills the list; an empty list draws an empty column.
    val cacheList = remember {
        mutableStateOf<List<VoiceItemBean>?>(null)
    }
    LaunchedEffect(Unit) {
        cacheList.value = ImeCacheUtils.getVoiceRecord()
    }
    DisposableEffect(Unit) {
        onDispose {
            // Without this, a recording started here would keep playing after the list is removed.
            VoiceUtils.stop()
        }
    }
    // Null means no row is marked as playing; rows with equal recordTime would be marked together.
    val recordTime = remember { mutableStateOf<Long?>(null) }
    cacheList.value?.let { list ->
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                itemsIndexed(list) { _, item ->
                    val checkedStatus = recordTime.value == item.recordTime
                    VoiceItemComponent(
                        item,
                        checkedStatus,
                        false,
                        true,
                        false,
                        chooseCallBack = {},
                        playClickCallBack = { bean ->
                            if (recordTime.value == bean?.recordTime && VoiceUtils.isPlaying()) {
                                // A second tap on the playing row clears the mark and stops
                                // playback; otherwise the tapped row is played.
                                recordTime.value = null
                                VoiceUtils.stop()
                            } else {
                                // If the context or the record path is null, nothing plays and the
                                // mark is left as it was.
                                ApplicationUtils.context?.let { context ->
                                    bean?.recordPath?.let { path ->
                                        recordTime.value = item.recordTime
                                        VoiceUtils.play(context, path, {
                                            // Clears the mark once VoiceUtils reports the end of
                                            // playback.
                                            recordTime.value = null
                                        })
                                    }
                                }
                            }
                        },
                        sendClickCallBack = sendClickCallBack,
                        deleteClickCallBack = {
                            if (VoiceUtils.isPlaying() && VoiceUtils.currUrl == it.recordPath) {
                                // Playback is stopped only when the player's current path matches
                                // the deleted record; the list is then read again from the cache.
                                VoiceUtils.stop()
                            }
                            ImeCacheUtils.deleteVoiceRecord(it)
                            cacheList.value = ImeCacheUtils.getVoiceRecord()
                        },
                        modifier = Modifier
                            .padding(horizontal = 10.dp)
                            .fillMaxWidth()
                            .height(80.dp)
                    )
                }
            }
        }
    }
}
