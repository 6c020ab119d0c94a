/*
 * Bundles the keyboard component's callbacks and its two listener objects into one immutable
 * value, so a caller hands over a single object instead of two dozen parameters. Nothing here
 * invokes them, so when each one runs is up to whoever receives this object.
 */
package com.sg.dalsalix.component

import com.sg.meldario.api.bean.VoiceClassicItemBean
import com.sg.meldario.api.bean.VoiceItemBean
import com.sg.dalsalix.listener.KeyboardListener
import com.sg.dalsalix.listener.PersonaListener

/**
 * Only vipCheckCallBack and loginCheckCallBack return Boolean, so the receiver can branch on their
 * answer. Generated equals compares the function objects by identity, so two instances built from
 * separately created lambdas are unequal.
 */
data class KeyboardCallbacks(
    val longPressSelectIndex: (Int) -> Unit, // 回传选中第几个
    val vipCloseCallBack: () -> Unit, // 关闭会员弹窗
    val vipOpenCallBack: () -> Unit, // 回传打开会员弹窗后的事件
    val loginCloseCallBack: () -> Unit, // 关闭登录弹窗
    val loginCallBack: () -> Unit, // 回传登录后的事件
    val getVoiceDataList: (VoiceClassicItemBean) -> Unit,
    val initDataCallBack: () -> Unit,
    val backToKbCallBack: () -> Unit, // 回传返回按钮事件
    val backToReplayCallBack: () -> Unit, // 回传回播的事件
    val gotoPermissionClick: () -> Unit, // 未开启动权限
    val errorCallBack: (String) -> Unit,
    val vipCheckCallBack: (Int, String?) -> Boolean,// 会员检查
    val preparedCallBack: (String?) -> Unit,
    val courseCallBack: () -> Unit, // 回传点击了培训课程事件回调
    val loginCheckCallBack: () -> Boolean,
    val freeSpinCallBack: (VoiceItemBean) -> Unit,
    val receiveAudioDataCallBack: (String, String, String, String, String) -> Unit,// 回传监听到的音频数据
    val keyboardListener: KeyboardListener,
    val personaListener: PersonaListener,
    val onStrokeStart: (Boolean) -> Unit,
    val onStrokeEnd: (ShortArray) -> Unit,
    val recordStartCallBack: (Boolean) -> Unit, // 回传录制开始的事件
    val recordingCallBack: (String) -> Unit,
    val recordFinishCallBack: (Boolean, String?) -> Unit // 回传录制结束的事件
)
