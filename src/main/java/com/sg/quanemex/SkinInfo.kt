/*
 * Carries skin presence, version and cache size, shown in megabytes to two decimals.
 */
package com.sg.quanemex

data class SkinInfo(
    val hasSkin: Boolean,
    val version: String?,
    val cacheSize: Long
) {
    val cacheSizeMB: String
        get() = "%.2f MB".format(cacheSize / 1048576.0)
}
