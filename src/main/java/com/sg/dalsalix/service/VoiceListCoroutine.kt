/*
 * Loads the voices for one category id from the optional home provider. cacheCallBack receives a
 * non-null list, while callBack receives a nullable list with error text.
 */
package com.sg.dalsalix.service

import com.sg.meldario.api.bean.VoiceItemBean
import com.sg.meldario.api.homeProvider

internal suspend fun BaseInputMethodService.loadVoiceList(
    classicId: String,
    cacheCallBack: (voices: List<VoiceItemBean>) -> Unit,
    callBack: (voices: List<VoiceItemBean>?, errStr: String?) -> Unit
) {
    homeProvider?.getVoiceList(classicId, cacheCallBack, callBack)
}
