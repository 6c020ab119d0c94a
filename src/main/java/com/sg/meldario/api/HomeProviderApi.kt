/*
 * Declares the home module's service contract: the skin list is returned directly, while voice
 * categories, voices, free spin and membership data arrive through callbacks passed to suspend
 * functions.
 */
package com.sg.meldario.api

import com.sg.meldario.api.bean.FreeSpinDataBean
import com.sg.meldario.api.bean.SkinItemBean
import com.sg.meldario.api.bean.VoiceClassicItemBean
import com.sg.meldario.api.bean.VoiceItemBean

interface HomeProviderApi {
    /**
     * 获取皮肤列表
     */
    fun getSkinList(): List<SkinItemBean>

    /**
     * 获取声音分类列表
     */
    suspend fun getVoiceClassicList(callBack: (List<VoiceClassicItemBean>, String?) -> Unit)

    /**
     * 获取声音列表
     */
    suspend fun getVoiceList(
        classicId: String,
        cacheCallBack: (List<VoiceItemBean>) -> Unit,
        callBack: (List<VoiceItemBean>?, String?) -> Unit
    )

    /**
     * Both freeSpin and memberShip give their callback a nullable FreeSpinDataBean, so callers
     * must handle a null result.
     */
    suspend fun freeSpin(
        category: String,
        a: String,
        x: String,
        callBack: (FreeSpinDataBean?) -> Unit
    )

    suspend fun memberShip(category: String, a: String, callBack: (FreeSpinDataBean?) -> Unit)
}
