/*
 * Holds the event ID strings for analytics, grouped by screen: app launch, VIP guide, home,
 * keyboard, mine, voice, voice recording and course/skin. Each value equals its own property name,
 * so the name seen in code is exactly the ID that gets reported. The strings suit the eventId
 * parameter of UmManager.stat, which hands them to the Umeng SDK.
 */
package com.sg.um

/**
 * Each entry is a plain val, not const val, so it is a property read at runtime and cannot be used
 * where a compile-time constant is required, such as an annotation argument. Editing a string
 * changes the event ID that is reported, while renaming only the property leaves reported data
 * unchanged. New entries should follow the Area_Object_Action style, for example
 * VIP_Retain_Popup_Receive_Click, with Show for displays and Click for taps. Keyboard_Start sits
 * in the course/skin section despite its keyboard prefix.
 */
object StatConstants {
    /**----------------------------------------App------------------------------------------------*/
    /**
     * 启动页展示
     */
    val APP_Launcher_Show = "APP_Launcher_Show"
    /**----------------------------------------VIP引导------------------------------------------------*/
    /**
     *VIP引导页展示
     */
    val VIP_Guide_Show = "VIP_Guide_Show"

    /**
     *VIP引导页主动关闭点击
     */
    val VIP_Guide_Close_Click = "VIP_Guide_Close_Click"

    /**
     *支付成功
     */
    val VIP_Pay_Success = "VIP_Pay_Success"

    /**----------------------------------------首页------------------------------------------------*/
    /**
     *首页展示
     */
    val HomePage_Show = "HomePage_Show"

    /**
     *首页VIP入口点击
     */
    val HomePage_VIP_Click = "HomePage_VIP_Click"

    /**
     *心动值设置
     */
    val HeartValue_Set = "HeartValue_Set"

    /**
     *VIP挽留弹窗展示
     */
    val VIP_Retain_Popup_Show = "VIP_Retain_Popup_Show"

    /***
     * VIP挽留弹窗关闭
     */
    val VIP_Retain_Popup_Close = "VIP_Retain_Popup_Close"

    /**
     *VIP挽留弹窗领取按钮点击
     */
    val VIP_Retain_Popup_Receive_Click = "VIP_Retain_Popup_Receive_Click"

    /**----------------------------------------输入法键盘------------------------------------------------*/
    /**
     *输入法键盘展示
     */
    val Keyboard_Show = "Keyboard_Show"

    /**
     *键盘心动充电按钮点击
     */
    val Keyboard_Heart_Click = "Keyboard_Heart_Click"

    /**
     *键盘智能输入按钮点击
     */
    val Keyboard_Input_Select = "Keyboard_Input_Select"

    /**
     *键盘人设按钮点击
     */
    val Keyboard_Persona_Click = "Keyboard_Persona_Click"

    /**
     *键盘VIP特权弹窗展示
     */
    val Keyboard_VIP_Guide_Show = "Keyboard_VIP_Guide_Show"

    /**
     *键盘VIP立即开通点击
     */
    val Keyboard_VIP_Open_Click = "Keyboard_VIP_Open_Click"

    /**----------------------------------------我的------------------------------------------------*/
    /**
     *我的页面展示
     */
    val MinePage_Show = "MinePage_Show"

    /**
     *我的页面VIP专区点击
     */
    val MinePage_VIP_Click = "MinePage_VIP_Click"

    /**----------------------------------------声音页------------------------------------------------*/
    /**
     *声音页面展示
     */
    val VoicePage_Show = "VoicePage_Show"

    /**
     *点击试听-声音页，主页
     */
    val Voice_Try_Click = "Voice_Try_Click"

    /**
     *点击开通-声音页，主页
     */
    val VoicePage_VIP_Click = "VoicePage_VIP_Click"

    /**
     *键盘内声音按钮点击
     */
    val Keyboard_Voice_Click = "Keyboard_Voice_Click"

    /**
     *点击试听——TTS-键盘内
     */
    val Keyboard_Voice_Try_Click = "Keyboard_Voice_Try_Click"

    /**
     *点击开通——TTS-键盘内
     */
    val Keyboard_Voice_VIP_Click = "Keyboard_Voice_VIP_Click"

    /**----------------------------------------声音录制------------------------------------------------*/
    /**
     *使用录制声音
     */
    val Voice_Record_Use = "Voice_Record_Use"

    /**
     *发送录制声音
     */
    val Voice_Record_Send = "Voice_Record_Send"

    /**----------------------------------------课程/皮肤------------------------------------------------*/
    /**
     *课程页展示
     */
    val CoursePage_Show = "CoursePage_Show"

    /**
     *皮肤展示
     */
    val SkinPage_Show = "SkinPage_Show"

    /**
     * 开始聊天
     */
    val Keyboard_Start = "Keyboard_Start"
}
