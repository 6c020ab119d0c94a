/*
 * Holds the string keys that name events for login, agreement consent, log reporting, payment,
 * user refresh and the keyboard's persona, layout rects, offsets, candidate text size and
 * voice-change flow. Each constant is only a name. The payload that travels with each key is set
 * by whoever posts it, so the sender and receiver of an event must use the same constant.
 */
package com.sg.brisarex.constants

object EventBusConstants {
    //成功登陆
    const val EVENT_LOGIN_SUCCESS = "login_success"

    //同意协议
    const val EVENT_AGREE_AGREEMENT = "event_agree_agreement"

    //日志上报
    const val EVENT_REPORT_LOG= "event_report_log"
    // 人设发送
    const val EVENT_PERSONA_SEND = "keyboard_persona_send"
    // 人设点击
    const val EVENT_PERSONA_CLICK = "keyboard_persona_click"
    // 人设变化
    const val EVENT_KEYBOARD_PERSONA_CHANGE = "keyboard_persona_change"

    //人设rect
    const val EVENT_KEYBOARD_PERSONA_RECT = "keyboard_persona_rect"

    //偏移
    const val EVENT_KEYBOARD_WINDOW_OFFSET_Y = "keyboard_window_offset_y"

    //回复/重新生成按钮
    const val EVENT_KEYBOARD_REPLAY_SEND_RECT="keyboard_replay_send_rect"

    //专家答案分块
    const val EVENT_KEYBOARD_PARSE_CONTENT_RECT="keyboard_parser_content_rect"

    //体验专家
    const val EVENT_KEYBOARD_TRY = "keyboard_try"

    //键盘关闭
    const val EVENT_KEYBOARD_CLOSE = "keyboard_close"

    //键盘其它rect
    const val EVENT_KEYBOARD_OTHER_RECT="keyboard_other_rect"

    //支付成功，刷新本地数据
    const val EVENT_PAY_SUCCESS_REFRESH_FROM_LOCAL =
        "pay_success_refresh_from_local"
    //用户更新成功，刷新用户信息
    const val EVENT_USER_UPDATED_SUCCESS_REFRESH_FROM_LOCAL =
        "user_updated_refresh_from_local"
    //微信支付结果
    const val EVENT_WX_PAY_RESULT = "wx_pay_result"
    /**
     * Key sent when the VIP guide is closed. Like a few other keys, its value carries an event_
     * prefix, so values do not follow one naming pattern.
     */
    const val EVENT_VIP_GUIDE_CLOSE = "event_vip_guide_close"

    /**
     * Key for an hw thickness change. Its value, like EVENT_CAND_TEXT_SIZE below, is prefixed
     * event_ rather than keyboard_.
     */
    const val EVENT_HW_THICKNESS = "event_hw_thickness"

    // 候选框文字大小
    const val EVENT_CAND_TEXT_SIZE = "event_cand_text_size"

    // 键盘语音变声页面跳转类型
    const val EVENT_KEYBOARD_VOICE_PAGE_TYPE = "keyboard_voice_change_page_type"

    // 键盘接收语音变声数据
    const val EVENT_KEYBOARD_REVICE = "keyboard_revice_voice_data"
}
