package com.sg.brinelor.api

/**
 * des：导向标识
 */
object GuideType {

    /**
     * 输入法设置
     */
    const val GUIDE_TYPE_IME_SETTING = 1
}
