/*
 * Loads voice categories from the optional home provider; the caller's callback receives the list
 * and any error text.
 */
package com.sg.dalsalix.service

import com.sg.meldario.api.bean.VoiceClassicItemBean
import com.sg.meldario.api.homeProvider

internal suspend fun BaseInputMethodService.loadVoiceClassicList(
    callBack: (categories: List<VoiceClassicItemBean>, errStr: String?) -> Unit
) {
    homeProvider?.getVoiceClassicList(callBack)
}
