/*
 * Undoes a keyboard voice setup when its DisposableEffect leaves composition: stops VoiceUtils and
 * detaches both observers from their LiveEventBus channels, which needs the same observer
 * instances that were registered.
 */
package com.sg.dalsalix.component.voicechange

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.brisarex.utils.VoiceUtils

class KeyboardVoiceDisposable(
    private val observer: Observer<Any>,
    private val observerRecord: Observer<Any>,
) : DisposableEffectResult {
    override fun dispose() {
        VoiceUtils.stop()
        LiveEventBus.get<Any>("keyboard_close").removeObserver(observer)
        LiveEventBus.get<Any>("keyboard_revice_voice_data").removeObserver(observerRecord)
    }
}
