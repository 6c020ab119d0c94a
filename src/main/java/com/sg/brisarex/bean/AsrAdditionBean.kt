/*
 * Holds optional extra metadata strings for a recognition response, all defaulting to null.
 */
package com.sg.brisarex.bean

data class AsrAdditionBean(
    val duration: String? = null,
    val logid: String? = null,
    val split_time: String? = null
)
