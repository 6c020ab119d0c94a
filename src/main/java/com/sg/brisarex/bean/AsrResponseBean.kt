/*
 * Top-level recognition response holding status code, message, request id, metadata and result
 * list, all nullable.
 */
package com.sg.brisarex.bean

data class AsrResponseBean(
    val addition: AsrAdditionBean? = null,
    val code: Int? = null,
    val message: String? = null,
    val reqid: String? = null,
    val result: MutableList<AsrResultBean>? = null
)
