package com.sg.brivotra.api

/**
 * 客服列表
 */
data class CustomerDataBean(
    val custom: List<CustomerBean>? = null,
)
