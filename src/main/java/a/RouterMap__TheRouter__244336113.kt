/*
 * Registers four persona routes with TheRouter. init is the method the router calls on an
 * IRouterMapAPT, and it hands off to addRoute, which makes one addRouteItem call per route. The HD
 * keyboard screen has its own path, keyboardPersonaHd, mapped to its own activity class.
 */
package a

import androidx.annotation.Keep
import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

@Keep
class RouterMap__TheRouter__244336113 : IRouterMapAPT {
    override fun init() {
        addRoute()
    }

    companion object {
        // count: 1
        const val COUNT = 1

        /**
         * Route table as a JSON array, where each object has path, className, action, description
         * and params keys.
         */
        const val ROUTERMAP0 =
            "[{\"path\":\"https://yt/personaSetting\",\"className\":\"com.sg.persona.impl.PersonaSettingActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"https://yt/persona\",\"className\":\"com.sg.persona.impl.PersonaHomeActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"https://yt/keyboardPersona\",\"className\":\"com.sg.persona.impl.KeyboardPersonaActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"https://yt/keyboardPersonaHd\",\"className\":\"com.sg.persona.impl.HdKeyboardPersonaActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        const val TAG = "Created by sampledev, and KSP Version is 1.3.0."

        const val THEROUTER_APT_VERSION = "1.3.0"

        @JvmStatic
        fun addRoute() {
            addRouteItem(RouteItem("https://yt/personaSetting", "com.sg.obnerio.impl.PersonaSettingActivity", "", ""))
            addRouteItem(RouteItem("https://yt/persona", "com.sg.obnerio.impl.PersonaHomeActivity", "", ""))
            addRouteItem(RouteItem("https://yt/keyboardPersona", "com.sg.obnerio.impl.KeyboardPersonaActivity", "", ""))
            addRouteItem(RouteItem("https://yt/keyboardPersonaHd", "com.sg.obnerio.impl.HdKeyboardPersonaActivity", "", ""))

        }


    }
}
