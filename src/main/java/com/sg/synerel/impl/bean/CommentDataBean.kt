/*
 * Holds one comment entry for display, with every field nullable.
 */
package com.sg.synerel.impl.bean

data class CommentDataBean(
    val headIcon: Int?,
    val comment: String?,
    val nickName: String?,
    val dateStr: String?
)
