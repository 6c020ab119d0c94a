/*
 * Gives TheRouter a `HomeProviderApi` implementation. Each method forwards straight to a matching
 * top-level function. In some places the wrapper turns a null list into an empty one before it
 * reaches callers.
 */
package com.sg.meldario.impl

import com.sg.meldario.api.HomeProviderApi
import com.sg.meldario.api.bean.FreeSpinDataBean
import com.sg.meldario.api.bean.SkinItemBean
import com.sg.meldario.api.bean.VoiceClassicItemBean
import com.sg.meldario.api.bean.VoiceItemBean
import com.sg.meldario.impl.toplevel.freeSpinTopLevel
import com.sg.meldario.impl.toplevel.getSkinListTopLevel
import com.sg.meldario.impl.toplevel.getVoiceClassicListTopLevel
import com.sg.meldario.impl.toplevel.getVoiceListTopLevel
import com.sg.meldario.impl.toplevel.memberShipTopLevel
import com.therouter.inject.ServiceProvider

@ServiceProvider(returnType = HomeProviderApi::class)
class HomeProviderApiImpl : HomeProviderApi {

    override suspend fun freeSpin(
        category: String,
        rollIds: String,
        rollTimes: String,
        callBack: (FreeSpinDataBean?) -> Unit
    ) = freeSpinTopLevel(category, rollIds, rollTimes, callBack)

    /**
     * A null result becomes an empty list, so callers can iterate without a null check.
     */
    override fun getSkinList(): List<SkinItemBean> = getSkinListTopLevel().orEmpty()

    /**
     * The message is passed through unchanged, while a null list is replaced with an empty one.
     */
    override suspend fun getVoiceClassicList(callBack: (List<VoiceClassicItemBean>, String?) -> Unit) =
        getVoiceClassicListTopLevel { list, msg -> callBack(list.orEmpty(), msg) }

    /**
     * Only the cache callback gets the null-to-empty conversion. The main callback still receives
     * a possibly null list.
     */
    override suspend fun getVoiceList(
        classicId: String,
        cacheCallBack: (List<VoiceItemBean>) -> Unit,
        callBack: (List<VoiceItemBean>?, String?) -> Unit
    ) = getVoiceListTopLevel(classicId, { cacheCallBack(it.orEmpty()) }, callBack)

    override suspend fun memberShip(
        category: String,
        rollIds: String,
        callBack: (FreeSpinDataBean?) -> Unit
    ) = memberShipTopLevel(category, rollIds, callBack)
}
