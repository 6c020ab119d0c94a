package a

import androidx.annotation.Keep
import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

@Keep
class RouterMap__TheRouter__1438339536 : IRouterMapAPT {
    override fun init() {
        addRoute()
    }

    companion object {
        // count: 1
        const val COUNT = 1

        /**
         * Route table in JSON array form, with one object per route holding path, className,
         * action, description and an empty params object.
         */
        const val ROUTERMAP0 =
            "[{\"path\":\"https://yt/userInfo\",\"className\":\"com.sg.account.ach.impl.ui.UserInfoActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"https://yt/logout\",\"className\":\"com.sg.account.ach.impl.ui.LogoutActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"https://yt/login\",\"className\":\"com.sg.account.ach.impl.ui.LoginActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"https://yt/accountSetting\",\"className\":\"com.sg.account.ach.impl.ui.AccountSettingActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        const val TAG = "Created by sampledev, and KSP Version is 1.3.0."

        const val THEROUTER_APT_VERSION = "1.3.0"

        @JvmStatic
        fun addRoute() {
            addRouteItem(RouteItem("https://yt/userInfo", "com.sg.melberio.ach.impl.ui.UserInfoActivity", "", ""))
            addRouteItem(RouteItem("https://yt/logout", "com.sg.melberio.ach.impl.ui.LogoutActivity", "", ""))
            addRouteItem(RouteItem("https://yt/login", "com.sg.melberio.ach.impl.ui.LoginActivity", "", ""))
            addRouteItem(RouteItem("https://yt/accountSetting", "com.sg.melberio.ach.impl.ui.AccountSettingActivity", "", ""))

        }


    }
}
