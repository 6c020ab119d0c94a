package com.sg.brivotra.api

/**
 * 客服信息: c is the WeChat corp id, a the app id, url the customer-service link. lv and hv bound
 * the app versions the entry applies to; either may be null.
 */
data class CustomerBean(
    val c: String? = null,
    val a: String? = null,
    val url: String? = null,
    val lv: String? = null,
    val hv: String? = null,
)
