package a

import androidx.annotation.Keep
import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

@Keep
class RouterMap__TheRouter__1144449078 : IRouterMapAPT {
    override fun init() {
        addRoute()
    }

    companion object {
        // count: 1
        const val COUNT = 1

        /**
         * JSON array of route objects, each with path, className, action, description and params
         * fields.
         */
        const val ROUTERMAP0 =
            "[{\"path\":\"https://yt/mine\",\"className\":\"com.sg.mine.impl.SettingsActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        const val TAG = "Created by sampledev, and KSP Version is 1.3.0."

        const val THEROUTER_APT_VERSION = "1.3.0"

        @JvmStatic
        fun addRoute() {
            addRouteItem(RouteItem("https://yt/mine", "com.sg.brivotra.impl.SettingsActivity", "", ""))

        }


    }
}
