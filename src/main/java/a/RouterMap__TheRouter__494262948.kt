/*
 * Registers four brinelor routes with TheRouter: a web page, a video page, a permission page and a
 * guide page. When the router calls init, addRoute runs, and each addRouteItem call adds one
 * path-to-activity RouteItem in the order written.
 */
package a

import androidx.annotation.Keep
import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

@Keep
class RouterMap__TheRouter__494262948 : IRouterMapAPT {
    override fun init() {
        addRoute()
    }

    companion object {
        // count: 1
        const val COUNT = 1

        /**
         * JSON array of route objects, each carrying path, className, action, description and
         * params.
         */
        const val ROUTERMAP0 =
            "[{\"path\":\"https://yt/web\",\"className\":\"com.sg.lucency.impl.LucencyWebActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"https://yt/lucencyVideo\",\"className\":\"com.sg.lucency.impl.LucencyVideoActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"https://yt/lucencyPermssion\",\"className\":\"com.sg.lucency.impl.LucencyPermissionActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"https://yt/lucency\",\"className\":\"com.sg.lucency.impl.LucencyGuideActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        const val TAG = "Created by sampledev, and KSP Version is 1.3.0."

        const val THEROUTER_APT_VERSION = "1.3.0"

        @JvmStatic
        fun addRoute() {
            // The web path opens BrinelorWebActivity.
            addRouteItem(RouteItem("https://yt/web", "com.sg.brinelor.impl.BrinelorWebActivity", "", ""))
            addRouteItem(RouteItem("https://yt/brinelorVideo", "com.sg.brinelor.impl.BrinelorVideoActivity", "", ""))
            addRouteItem(RouteItem("https://yt/brinelorPermssion", "com.sg.brinelor.impl.BrinelorPermissionActivity", "", ""))
            addRouteItem(RouteItem("https://yt/brinelor", "com.sg.brinelor.impl.BrinelorGuideActivity", "", ""))

        }


    }
}
