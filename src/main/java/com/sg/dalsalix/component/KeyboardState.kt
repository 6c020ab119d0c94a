/*
 * Holds one immutable snapshot of the keyboard screen's state: flags for which popups are shown,
 * the more-popup's position and long-pressed key, candidate words, persona lists, analysis results
 * and the content offered for insertion. No field has a default, so every instance must be given
 * all of them.
 */
package com.sg.dalsalix.component

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import com.sg.meldario.api.bean.VoiceClassicItemBean
import com.sg.meldario.api.bean.VoiceItemBean
import com.sg.dalsalix.model.AnalysisDataBean
import com.sg.dalsalix.model.CandidateItem
import com.sg.dalsalix.model.KeyItem
import com.sg.dalsalix.model.KeyboardType
import com.sg.obnerio.api.bean.PersonaBean

/**
 * As a data class, equality compares every field, and copy() makes a new snapshot with only the
 * chosen fields changed. List fields marked ? can hold null as well as an empty list, so code that
 * reads them must handle both.
 */
data class KeyboardState(
    val intimacyValue: String,
    val isLoading: Boolean,
    val toastMessage: String?,
    val strokeWidth: Int, // 边框默认宽度
    val candTextSize: Int, // 候选词默认字号
    val isShowMorePopup: Boolean, // 是否显示更多弹窗
    val isShowRecordPopup: Boolean, // 是否显示录音弹窗
    val isShowRecordAudioPermission: Boolean, // 是否显示录音权限弹窗
    val isShowKeyboardChoosePopup: Boolean, // 是否显示键盘选择弹窗
    val isShowMoreLenovoPopup: Boolean, // 是否显示更多联想弹窗
    val isShowCandidateFirstPopup: Boolean, // 是否显示候选词指引弹窗
    val isShowVip: Boolean, // 是否显示VIP
    val isShowLogin: Boolean, // 是否显示登录
    val showAnalysisType: Int, // 是否显示分析内容
    val analysisResult: AnalysisDataBean?, //最新回复分析内容
    val isRecordAudioPermission: Boolean, // 是否有录音权限
    val morePopupOffset: Offset, // 更多弹窗偏移
    val morePopupRect: Rect, // 更多弹窗
    val morePopupKeyItem: KeyItem?, // 更多弹窗长按Key
    val aiKeyText: String?, // ai官方按钮的文本
    val cachePersonaList: List<PersonaBean>?, // 缓存的AI人设列表
    val loadingPersona: PersonaBean?, // 当前正在loading的人设
    val analysisPersonaList: List<PersonaBean>?, // 分析的AI人设列表
    val currentKeyboardType: KeyboardType,
    val currentInputKeyboardType: KeyboardType,
    val candidateItems: List<CandidateItem>,
    val candidateFirst: String?,
    val searchList: List<String>?,
    val voiceClassicInfo: List<VoiceClassicItemBean>?, //经典回复上屏内容
    val voiceItemBeanList: List<VoiceItemBean>?, // 联想上屏内容
)
