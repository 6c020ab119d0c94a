package com.sg.meldario.api.bean

import androidx.annotation.DrawableRes

/**
 * 底部导航项。Tabs are matched by title. A tab without both icons is drawn as the special centre
 * tab.
 */
data class TabItem(
    @DrawableRes val icon: Int?,
    @DrawableRes val unicon: Int?,
    val isSpecial: Boolean = false,
    val title: String,
    val tabIndex: Int,
)
