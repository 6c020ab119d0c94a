/*
 * Wraps each server reply: status code, message text and optional typed data.
 */
package com.sg.quaroro.model

data class ApiResponse<T>(
    val code:Int = 0,//接口返回的错误码，成功返回0（成功)
    var message:String = "", //接口返回的错误描述
    val data:T? = null //返回的数据
)
