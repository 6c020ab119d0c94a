package com.sg.quaroro.api

import kotlin.text.Charsets
import okhttp3.ResponseBody

fun getBodyFromResponse(responseBody: ResponseBody): String {
    val bodySource = responseBody.source()
    // Buffers the whole body in memory. The clone is read so the original buffer stays unconsumed
    // for later readers. The body is always decoded as UTF-8, whatever charset the response
    // declares.
    bodySource.request(Long.MAX_VALUE)
    // Buffer the entire response body and read a copy of it.
    return bodySource.buffer.clone().readString(Charsets.UTF_8)
}
