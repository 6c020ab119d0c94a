package com.sg.beldelix

import android.app.Activity

fun Activity.hideSoftKeyboard() = hideSoftKeyboard(this)

fun Activity.showSoftKeyboard() = showSoftKeyboard(this)
