/*
 * Builds TheRouter navigations to the guide, permission, video and web routes, passing each page's
 * value as an intent extra. Every navigate function returns without navigating when the context is
 * null. The video and web functions also return when the URL is null. All four set
 * FLAG_ACTIVITY_NEW_TASK, which lets them start from a non-Activity context.
 * getBrinelorProviderApi fetches whatever implementation of BrinelorProviderApi TheRouter holds.
 */
package com.sg.brinelor.api

import android.content.Context
import android.content.Intent
import com.therouter.TheRouter
import com.therouter.router.interceptor.NavigationCallback
import kotlin.jvm.JvmOverloads

const val ROUTE_PATH_BRINELOR = "https://yt/brinelor"
const val ROUTE_PATH_BRINELOR_PERMISSION = "https://yt/brinelorPermssion"
const val ROUTE_PATH_BRINELOR_VIDEO = "https://yt/brinelorVideo"
const val ROUTE_PATH_WEB = "https://yt/web"

@JvmOverloads
fun navigateToBrinelorGuidePage(context: Context?, guideType: Int,callback : NavigationCallback? = null) {
    if(context == null) return
    // withFlags replaces any earlier flags and addFlags ORs more in, so adding NEW_TASK or
    // NEW_DOCUMENT again leaves the flag set unchanged.
    TheRouter.build(ROUTE_PATH_BRINELOR)
        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .withInt("guideType",guideType)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        .navigation(context,callback)
}

@JvmOverloads
fun navigateToBrinelorPermissionPage(context: Context?, permissionType: Int,callback : NavigationCallback? = null) {
    if(context == null) return
    TheRouter.build(ROUTE_PATH_BRINELOR_PERMISSION)
        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .withInt("permissionType",permissionType)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        .navigation(context,callback)
}

@JvmOverloads
fun navigateToBrinelorVideoPage(context: Context?, videoTitle: String?,videoUrl: String?,callback : NavigationCallback? = null) {
    // A null title is still passed through; only a missing URL cancels navigation.
    if(context == null || videoUrl == null) return
    // Unlike the other routes, this one sets only NEW_TASK, with no new-document or single-top
    // flags.
    TheRouter.build(ROUTE_PATH_BRINELOR_VIDEO)
        .withString("videoTitle",videoTitle)
        .withString("videoUrl",videoUrl)
        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .navigation(context,callback)
}

@JvmOverloads
fun navigateToBrinelorWebPage(context: Context?, title: String?,url: String?,callback : NavigationCallback? = null) {
    if(context == null || url == null) return
    TheRouter.build(ROUTE_PATH_WEB)
        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .withString("title",title)
        .withString("url",url)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        .navigation(context,callback)
}


/**
 * 获取
 */
fun getBrinelorProviderApi(): BrinelorProviderApi? {
    // The return type is nullable, so callers must handle the case where TheRouter yields no
    // implementation.
    return TheRouter.get(BrinelorProviderApi::class.java)
}
