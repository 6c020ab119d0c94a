/*
 * Turns a server status code into a Chinese message for the user, falling back to the server's own
 * message for codes it does not list.
 */
package com.sg.quaroro.utils

object MsgCoverUtils {
    fun errorMessage(code: Int?, message: String?): String {
        // A listed code returns its fixed text even when the server sent a message, e.g. 100010
        // always gives the expired-token text; a null code matches no branch and takes the else
        // path.
        when (code) {
            // Code 0 yields the success text whatever message holds.
            0 -> return "成功"//接口返回的错误码，成功返回0（成功)
            100001 -> return "系统错误，请稍微再试"
            100002 -> return "维护中"
            100003 -> return "您的账户已被封禁，请联系客服"
            100004 -> return "用户已经存在"
            100005 -> return "用户不存在"
            100006 -> return "注册失败，请稍后再试"
            100007 -> return "登陆失败，请稍后再试"
            100008 -> return "您的账号在别处登陆，请重新登录"
            100009 -> return "创建Token失败"
            100010 -> return "Token过期"
            100011 -> return "验证失败"
            100012 -> return "请求三方服务失败"
            100013 -> return "无效的参数"
            100014 -> return "操作数据失败"
            100015 -> return "签约产品未找到"
            100016 -> return "支付订单查询失败"
            100017 -> return "退款订单查询失败"
            100018 -> return "签约订单查询失败"
            100019 -> return "验证码冷却期"
            // Same text as 100019.
            100020 -> return "验证码冷却期"
            100021 -> return "订单不存在"
            100022 -> return "请先开通VIP"
            100023 -> return "归因失败"
            100024 -> return "无需归因"
            100025 -> return "不能关单"
            100026 -> return "会员策略未找到"
            100027 -> return "商户余额不足"
            100028 -> return "会员可用"
            100029 -> return "您还没有注册，请先注册"
            100030 -> return "手机号已被使用，请更换手机号重试"
            else -> return message ?: "未知错误"
        }
    }
}
