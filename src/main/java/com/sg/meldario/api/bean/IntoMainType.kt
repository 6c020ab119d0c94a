/*
 * Gives each route into the main screen a distinct string key; these are plain vals rather than
 * const, so every read goes through a getter.
 */
package com.sg.meldario.api.bean

object IntoMainType {
    /**
     * 从launcher界面进入
     */
    val LAUNCHER_INTO = "launcherInto"

    /**
     * 从设置界面皮肤中心进入
     */
    val SKIN_INTO = "skinInto"

    /**
     * 从设置界面亲密度开启进入界面
     */
    val INTIMACY_INTO = "intimacyInto"

    /**
     * 从设置跳转界面进入
     */
    val SETTING_INTO = "settingInto"

    /**
     * 默认(退出皮肤中心进入主界面)
     */
    val DEFAULT_INTO = "defaultInto"
}
