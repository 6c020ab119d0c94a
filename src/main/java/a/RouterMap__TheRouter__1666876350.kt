package a

import androidx.annotation.Keep
import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

/**
 * Route map of the home module (com.sg.meldario), whose routes HomeServiceProvider.kt navigates to.
 * Keep stops code shrinking from removing or renaming this class, since nothing here refers to it
 * by name.
 */
@Keep
class RouterMap__TheRouter__1666876350 : IRouterMapAPT {
    override fun init() {
        addRoute()
    }

    companion object {
        const val COUNT = 9

        /** JSON copy of the routes in addRoute, in the same order; edit both together. */
        const val ROUTERMAP0 =
            "[{\"path\":\"https://yt/home\",\"className\":\"com.sg.meldario.impl.MainActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"https://hd/home\",\"className\":\"com.sg.meldario.impl.HdMainActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"https://yt/articleWeb\",\"className\":\"com.sg.meldario.impl.ArticleWebActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"https://yt/cheatsDesc\",\"className\":\"com.sg.meldario.impl.CheatDescActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"https://hd/skinList\",\"className\":\"com.sg.meldario.impl.HdSkinActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"https://hd/voiceChange\",\"className\":\"com.sg.meldario.impl.VoiceChangeActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"https://hd/intimacy\",\"className\":\"com.sg.meldario.impl.HdIntimacyActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"https://hd/courseList\",\"className\":\"com.sg.meldario.impl.HdCourseListActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"https://yt/imeTry\",\"className\":\"com.sg.meldario.impl.TryActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        const val THEROUTER_APT_VERSION = "1.3.0"

        @JvmStatic
        fun addRoute() {
            addRouteItem(RouteItem("https://yt/home", "com.sg.meldario.impl.MainActivity", "", ""))
            addRouteItem(RouteItem("https://hd/home", "com.sg.meldario.impl.HdMainActivity", "", ""))
            addRouteItem(RouteItem("https://yt/articleWeb", "com.sg.meldario.impl.ArticleWebActivity", "", ""))
            addRouteItem(RouteItem("https://yt/cheatsDesc", "com.sg.meldario.impl.CheatDescActivity", "", ""))
            addRouteItem(RouteItem("https://hd/skinList", "com.sg.meldario.impl.HdSkinActivity", "", ""))
            addRouteItem(RouteItem("https://hd/voiceChange", "com.sg.meldario.impl.VoiceChangeActivity", "", ""))
            addRouteItem(RouteItem("https://hd/intimacy", "com.sg.meldario.impl.HdIntimacyActivity", "", ""))
            addRouteItem(RouteItem("https://hd/courseList", "com.sg.meldario.impl.HdCourseListActivity", "", ""))
            addRouteItem(RouteItem("https://yt/imeTry", "com.sg.meldario.impl.TryActivity", "", ""))
        }
    }
}
