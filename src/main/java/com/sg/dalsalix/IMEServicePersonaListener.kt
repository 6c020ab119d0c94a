/*
 * Connects keyboard persona actions to the IME service by checking VIP status, network and phone
 * binding, then writing server results into the service's observable state and the text field.
 * Chat analysis results are cached per copied text for two hours and reused, except for user IDs
 * found in the promotion config value. Streamed analysis chunks are merged field by field, and the
 * result is cached once the final callback fires. Persona replies gather streamed fragments in the
 * service's accumulatedText and commit only the newly added part, so that buffer and
 * lastTypedLength are reset before each request.
 */
package com.sg.dalsalix

import com.sg.melberio.api.getAccountProvider
import com.sg.dalsalix.cache.ImeCacheUtils
import com.sg.dalsalix.listener.PersonaListener
import com.sg.dalsalix.model.AnalysisDataBean
import com.sg.dalsalix.utils.ImeUtils
import com.sg.welrovan.api.getLauncherProvider
import com.sg.quaroro.utils.NetworkUtils
import com.sg.obnerio.api.getPersonaProviderApi
import com.sg.obnerio.api.bean.PersonaBean
import com.sg.beldelix.Logger
import com.sg.synerel.api.IntoVipType
import com.sg.melberio.api.getUserInfoLocal
import com.sg.melberio.api.getUserGender

/**
 * Keeps no state of its own; every value it reads or writes lives on the given service.
 */
class IMEServicePersonaListener(private val service: IMEService) : PersonaListener {

    override fun analysisClick() {
        val accountProvider = getAccountProvider()
        val isVip = accountProvider?.isVip ?: false
        // When there is no account provider, the user counts as non-VIP, so the analysis VIP
        // screen is shown and no request is made.
        if (!isVip){
            service.showVipType = IntoVipType.KB_AI_CHAT_ANALYSIS
            service.isShowVip.value = true
            return
        }
        val aiKeyWord = service.aiKeyText.value
        val sendUserId = getAccountProvider()?.getUserInfoLocal()?.accountAutoId
        // 推广名单内的用户不使用缓存结果
        val isFreeUserId = sendUserId?.let { id ->
            getLauncherProvider()?.getConfigValues("key_is_promotion_operation")?.contains(id.toString()) == true
        } ?: false

        if (aiKeyWord != null && !isFreeUserId) {
            val aiCache = ImeCacheUtils.getAnalysisResult(aiKeyWord)
            val timeL = aiCache?.timeL
            val nowTime = System.currentTimeMillis()
            // The cache lasts 2 * 60 * 60 * 1000 = 7,200,000 ms, which is two hours. A result
            // saved 90 minutes ago is shown at once with state 2, while one saved three hours ago
            // leads to a new request.
            if ((timeL != null) && (nowTime - timeL < 2 * 60 * 60 * 1000)) {
                service.analysisResult.value = aiCache
                service.showAnalysisType.value = 2
                return
            }
        }

        // State 1 means loading. The result bean and persona list are cleared so that merging
        // starts from an empty bean.
        service.showAnalysisType.value = 1
        service.analysisResult.value = AnalysisDataBean()
        service.analysisPersonaList.value = mutableListOf()
        if (aiKeyWord != null) {
            // The per-chunk callback merges data into the current result. The error callback
            // resets the state to 0 and clears the result. The trailing lambda runs after all data
            // has arrived and caches the merged bean.
            service.getReplayAnalysisResult(aiKeyWord, getAccountProvider()?.getUserToken(),
                { _, data, _ ->
                    if (data != null){
                        mergeAnalysisData(data) //合并缓存数据和新数据
                    }
                }, {
                    service.showAnalysisType.value = 0
                    service.analysisResult.value = null
                    it?.let { it1 -> service.showToast(it1) }
                }) {
                cacheAnalysisResult(aiKeyWord) //所有数据回传完毕后再缓存
            }
        }

    }

    private fun cacheAnalysisResult(content: String) {
        // A copy is stamped and set back on the observable rather than changing the bean it holds.
        // The timestamp is what the two-hour check compares against.
        val analysisData = (service.analysisResult.value ?: AnalysisDataBean()).copy()
        analysisData.timeL = System.currentTimeMillis()
        ImeCacheUtils.saveAnalysisResult(content, analysisData)
        // The saved score is read back as lastScope by the next analysis's merge.
        ImeCacheUtils.saveAnalysisScope(analysisData.score?.toInt() ?: 0)
        service.analysisResult.value = analysisData
    }

    private fun mergeAnalysisData(data: AnalysisDataBean?) {
        if (data == null) return
        // Only non-null fields of the chunk overwrite the copy, so fields set by earlier chunks
        // are kept.
        val analysisData = (service.analysisResult.value ?: AnalysisDataBean()).copy()
        data.st?.let { analysisData.st = it }
        data.emo?.let { analysisData.emo = it }
        data.req?.let { analysisData.req = it }
        data.lang?.let {
            analysisData.lang = it
            //刷新预设列表
            val tempList = it.mapNotNull { analysisJAi ->
                val styleName = analysisJAi.lang_style
                // Each lang_style name is looked up first in list -1. If it is not found, list 0
                // is searched when the gender is 1, otherwise list 1. Styles with no match are
                // dropped by mapNotNull.
                val persona = getPersonaProviderApi()?.getAllPersonaList(-1)?.firstOrNull { p -> p.name == styleName }
                    ?: run {
                        // 全部列表中没有时，按用户性别对应的列表再查找
                        val personaType = if (getAccountProvider()?.getUserGender() == 1) 0 else 1
                        getPersonaProviderApi()?.getAllPersonaList(personaType)?.firstOrNull { p -> p.name == styleName }
                    }
                persona?.desc = analysisJAi.desc
                persona
            }.toMutableList()
            service.analysisPersonaList.value = tempList
        }
        data.score?.let {
            val nowScore = it.toInt()
            // This read happens before cacheAnalysisResult stores the new score, so lastScope
            // holds the previous analysis's score.
            analysisData.lastScope = ImeCacheUtils.getAnalysisScope()
            analysisData.score = nowScore
        }
        service.analysisResult.value = analysisData
        // The state moves from loading to shown on the first chunk that arrives. After that, the
        // check leaves the state unchanged.
        if (service.showAnalysisType.value == 1){
            service.showAnalysisType.value = 2
        }
    }

    override fun initPersonaList() {
        // In trial mode the full persona list is used; otherwise the provider's cached list is
        // used.
        val isTry = service.isTry.value
        if (isTry) {
            //体验预设
            service.cachePersonaList.value = getPersonaProviderApi()?.getAllPersonaList()
        } else {
            //真实预设
            service.cachePersonaList.value = getPersonaProviderApi()?.getCachePersonaList()
        }

    }

    override fun personaItemClick(isTry: Boolean, persona: PersonaBean?) {
        val aiKeyWord = service.aiKeyText.value
        Logger.error("体验-键盘接收人设点击：${aiKeyWord}————${persona}")
        if (aiKeyWord.isNullOrEmpty()) {
            service.showToast("请先复制您想要回复的内容！")
            return
        }
        val sendUserId = getAccountProvider()?.getUserInfoLocal()?.accountAutoId
        // 推广名单内的用户使用不同的上屏间隔
        val freeTime = sendUserId?.let { id ->
            getLauncherProvider()?.getConfigValues("key_is_promotion_operation")?.contains(id.toString()) == true
        }?.takeIf { it }?.let { 80L } ?: 20L
        // The trial path commits fixed sample text with no network, login or VIP checks.
        if (isTry) {//体验预设
            ImeUtils.clearText()
            ImeUtils.commitTextStream("刚在想你会不会找我呢，结果手机就亮了。", freeTime)
            return
        } else {
            val networkIsOK = NetworkUtils.isNetworkAvailable()
            if (!networkIsOK) {
                service.showToast("网络出错了，请检查您的网络，稍后再试！")
                service.loadingPersona.value = null
                return
            }
            // Without an account provider this defaults to true, which shows the login prompt.
            val isNeedBindPhone = getAccountProvider()?.checkIsNeedBindPhone() ?: true // 判断是否绑定手机号
            if (isNeedBindPhone) {
                service.isShowLogin.value = true
                return
            }

            ImeUtils.clearText()
            service.loadingPersona.value = persona
            // The buffer and offset are reset so that the substring offsets for this stream start
            // at zero.
            service.accumulatedText.clear()
            service.lastTypedLength = 0
            val isVip = getAccountProvider()?.isVip ?: false
            var isFirstResult = true
            service.getAiTextFromPersona(persona, aiKeyWord, getAccountProvider()?.getUserToken(), {
                val content = it?.content
                // 非会员首次回调：无内容且免费次数已用完
                val freeInfo = it?.free_info
                val reserved_times = freeInfo?.reserved_times
                // Only the first callback of a non-VIP request is checked. If it has no content
                // and reserved_times is zero or less, the VIP prompt is shown and that callback
                // returns, but later callbacks are still handled.
                if (!isVip && isFirstResult) {
                    isFirstResult = false
                    if (content.isNullOrEmpty()) {
                        if (reserved_times != null && reserved_times <= 0) {
                            //开通会员
                            service.loadingPersona.value = null
                            service.showVipType = IntoVipType.KB_AI_CHAT
                            service.isShowVip.value = true
                            return@getAiTextFromPersona
                        }
                    }
                }

                if (!content.isNullOrEmpty()) {
                    val partAppend = content.joinToString("")
                    service.accumulatedText.append(partAppend)
                    val fullText = service.accumulatedText.toString()

                    // 提取新增部分
                    val newPart = fullText.substring(service.lastTypedLength)
                    service.lastTypedLength = fullText.length
                    //刷新文案内容
                    ImeUtils.commitTextStream(newPart, freeTime)
                }
            }, {
                // An error clears the stream state so that a retry starts from an empty buffer.
                service.accumulatedText.clear()
                service.lastTypedLength = 0
                service.loadingPersona.value = null
                it?.let { it1 -> service.showToast(it1) }
            }) {
                // Completion only clears the loading persona. The accumulated text stays until the
                // next request resets it.
                service.loadingPersona.value = null
            }
        }

    }
}
