/*
 * Builds TheRouter navigation requests for the home module's pages and exposes lookup of the
 * HomeProviderApi service. Each navigate function takes a nullable Context and starts from one of
 * the route constants below. It adds FLAG_ACTIVITY_NEW_TASK and any page arguments as extras, then
 * calls navigation with the optional callback. @JvmOverloads lets Java callers omit trailing
 * default parameters, and homeProvider gives property-style access to the same lookup as
 * getHomeProvider.
 */
package com.sg.meldario.api

import android.content.Context
import android.content.Intent
import com.sg.meldario.api.bean.IntoMainType
import com.therouter.TheRouter
import com.therouter.router.Navigator
import com.therouter.router.interceptor.NavigationCallback
import kotlin.jvm.JvmOverloads

/**
 * Routes under the yt host and the hd host are separate targets, such as the two home pages
 * reached by navigateToMainPage and navigateToHdMainPage.
 */
const val ROUTE_PATH_HOME = "https://yt/home"
const val ROUTE_PATH_HOME_HD = "https://hd/home"
const val ROUTE_PATH_ARTICLE_WEB: String = "https://yt/articleWeb"
const val ROUTE_PATH_CHEATS_DESC: String = "https://yt/cheatsDesc"
const val ROUTE_PATH_SKIN_LIST_HD = "https://hd/skinList"
const val ROUTE_PATH_VOICE_CHANGE_HD = "https://hd/voiceChange"
const val ROUTE_PATH_INTIMACY_HD = "https://hd/intimacy"
const val ROUTE_PATH_COURSE_LIST_HD = "https://hd/courseList"
const val ROUTE_PATH_IME_TRY = "https://yt/imeTry"

/**
 * 打开Web文章页
 * @param context Context/null 上下文
 * @param articleId articleId
 * @param titleStr titleStr
 * @param callback callback
 */
@JvmOverloads
fun navigateToArticleWePage(
    context: Context?,
    articleId: Int,
    titleStr: String?,
    callback: NavigationCallback? = null
) {
    // A null context skips the whole navigation, so the page does not open and the callback is
    // never invoked.
    context?.let {
        // FLAG_ACTIVITY_NEW_TASK lets the page start even when the given Context is not an
        // Activity, such as an application context.
        TheRouter.build(ROUTE_PATH_ARTICLE_WEB)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withInt("articleId", articleId)
            .apply {
                // The articleTitle extra is added only for a non-null title, so the receiving page
                // must allow it to be absent; articleId is always sent.
                titleStr?.let { withString("articleTitle", it) }
            }.navigation(it, callback)
    }
}

/**
 * 打开 秘笈 跳转页
 * @param context Context/null 上下文
 * @param type type
 * @param callback callback
 */
@JvmOverloads
fun navigateToCheatsDescPage(
    context: Context?,
    type: Int,
    callback: NavigationCallback? = null
) {
    // The type value is passed unchanged as the type extra; no range is checked here.
    context?.let {
        TheRouter.build(ROUTE_PATH_CHEATS_DESC)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withInt("type", type)
            .navigation(it, callback)
    }
}

/**
 * 打开课程列表页
 * @param context Context/null 上下文
 * @param callback callback
 */
@JvmOverloads
fun navigateToCourseListPage(
    context: Context?,
    callback: NavigationCallback? = null
) {
    // The course list, skin list, voice change, intimacy and trial pages take no extras, only the
    // route and the new-task flag.
    context?.let {
        TheRouter.build(ROUTE_PATH_COURSE_LIST_HD)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation(it, callback)
    }
}

/**
 * 打开换肤列表页
 * @param context Context/null 上下文
 * @param callback callback
 */
@JvmOverloads
fun navigateToSkinListPage(
    context: Context?,
    callback: NavigationCallback? = null
) {
    context?.let {
        TheRouter.build(ROUTE_PATH_SKIN_LIST_HD)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation(it, callback)
    }
}

/**
 * 打开变声页
 * @param context Context/null 上下文
 * @param callback callback
 */
@JvmOverloads
fun navigateToVoiceChangePage(
    context: Context?,
    callback: NavigationCallback? = null
) {
    context?.let {
        TheRouter.build(ROUTE_PATH_VOICE_CHANGE_HD)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation(it, callback)
    }
}

/**
 * 打开亲密度页
 * @param context Context/null 上下文
 * @param callback callback
 */
@JvmOverloads
fun navigateToIntimacyPage(
    context: Context?,
    callback: NavigationCallback? = null
) {
    context?.let {
        TheRouter.build(ROUTE_PATH_INTIMACY_HD)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation(it, callback)
    }
}

/**
 * 打开输入法试用页
 * @param context Context/null 上下文
 * @param callback callback
 */
@JvmOverloads
fun navigateToTryPage(
    context: Context?,
    callback: NavigationCallback? = null
) {
    context?.let {
        TheRouter.build(ROUTE_PATH_IME_TRY)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation(it, callback)
    }
}

/**
 * 打开首页
 * @param context Context/null 上下文
 * @param intoType intoType
 * @param callback callback
 */
@JvmOverloads
fun navigateToMainPage(
    context: Context?,
    intoType: String = IntoMainType.DEFAULT_INTO,
    callback: NavigationCallback? = null
) {
    context?.let {
        TheRouter.build(ROUTE_PATH_HOME)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withString("intoType", intoType)
            .apply {
                // Only when intoType equals SKIN_INTO is withFlags called a second time, with
                // FLAG_ACTIVITY_CLEAR_TOP; other values, including the default DEFAULT_INTO, skip
                // this call.
                if (IntoMainType.SKIN_INTO == intoType) {
                    withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            }
            .navigation(it, callback)
    }
}

/**
 * 打开首页
 * @param context Context/null 上下文
 * @param intoType intoType
 * @param callback callback
 */
@JvmOverloads
fun navigateToHdMainPage(
    context: Context?,
    intoType: String = IntoMainType.DEFAULT_INTO,
    callback: NavigationCallback? = null
) {
    // Same steps as navigateToMainPage, but aimed at the hd home route.
    context?.let {
        TheRouter.build(ROUTE_PATH_HOME_HD)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withString("intoType", intoType)
            .apply {
                if (IntoMainType.SKIN_INTO == intoType) {
                    withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            }
            .navigation(it, callback)
    }
}

/**
 * 获取首页API
 * @return HomeProviderApi
 */
fun getHomeProvider(): HomeProviderApi? {
    // Asks TheRouter for the registered HomeProviderApi implementation; the nullable return means
    // callers have to cope with no provider being available.
    return TheRouter.get(HomeProviderApi::class.java)
}

val homeProvider: HomeProviderApi?
    @JvmName("homeProvider") get() = getHomeProvider()
