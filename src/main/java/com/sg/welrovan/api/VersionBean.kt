package com.sg.welrovan.api

/**
 * Cached config "meta" entry. version is the config version sent back to the server; -1 means none.
 */
data class VersionBean(
    val version: Int = -1,
)
