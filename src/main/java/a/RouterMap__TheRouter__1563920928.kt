/*
 * Registers two routes with TheRouter, the vip page and the pay process page. init delegates to
 * addRoute, which adds one RouteItem per path in the order written.
 */
package a

import androidx.annotation.Keep
import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

@Keep
class RouterMap__TheRouter__1563920928 : IRouterMapAPT {
    override fun init() {
        addRoute()
    }

    companion object {
        // count: 1
        const val COUNT = 1

        /**
         * JSON array with one object per route, holding path, className, action, description and
         * params.
         */
        const val ROUTERMAP0 =
            "[{\"path\":\"https://yt/vip\",\"className\":\"com.sg.vip.impl.VipActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"https://yt/payprocess\",\"className\":\"com.sg.vip.impl.PayProcessActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        const val TAG = "Created by sampledev, and KSP Version is 1.3.0."

        const val THEROUTER_APT_VERSION = "1.3.0"

        @JvmStatic
        fun addRoute() {
            // Each RouteItem pairs a URL path with a fully qualified activity class name.
            addRouteItem(RouteItem("https://yt/vip", "com.sg.synerel.impl.VipActivity", "", ""))
            addRouteItem(RouteItem("https://yt/payprocess", "com.sg.synerel.impl.PayProcessActivity", "", ""))

        }


    }
}
