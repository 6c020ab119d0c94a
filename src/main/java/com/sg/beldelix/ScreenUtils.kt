package com.sg.beldelix

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

private fun displayMetrics() = (ApplicationUtils.getContext()?.resources
    ?: android.content.res.Resources.getSystem()).displayMetrics

fun getScreenWidthPx(): Int = displayMetrics().widthPixels

fun getScreenHeightPx(): Int = displayMetrics().heightPixels

fun getScreenWidthDp(): Int = (getScreenWidthPx() / displayMetrics().density).toInt()

fun getScreenHeightDp(): Int = (getScreenHeightPx() / displayMetrics().density).toInt()

val screenWidthPx: Int @JvmName("screenWidthPx") get() = getScreenWidthPx()

val screenHeightPx: Int @JvmName("screenHeightPx") get() = getScreenHeightPx()

val packageName: String? get() = getPackageName()

fun hideSoftKeyboard(activity: Activity) {
    val view: View = activity.currentFocus ?: activity.window.decorView
    activity.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun showSoftKeyboard(activity: Activity) {
    val view: View = activity.currentFocus ?: activity.window.decorView
    view.requestFocus()
    activity.getSystemService(Context.INPUT_METHOD_SERVICE).let { it as InputMethodManager }
        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
