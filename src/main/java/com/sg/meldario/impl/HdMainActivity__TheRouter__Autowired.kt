/*
 * Fills the `intoType` field of `HdMainActivity` through TheRouter's autowiring. Each registered
 * parser is offered the field, and any non-null string it returns is written into the activity.
 */
package com.sg.meldario.impl

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem

@Keep
object HdMainActivity__TheRouter__Autowired {
    @JvmStatic
    val TAG = "Created by jdoe, and KSP Version is 1.3.0."
    @JvmStatic
    val THEROUTER_APT_VERSION = "1.3.0"

    /**
     * Injects autowired fields of com.sg.meldario.impl.HdMainActivity.
     */
    @JvmStatic
    fun autowiredInject(obj: Any) {
        // Any other object is ignored without error.
        if (obj !is com.sg.meldario.impl.HdMainActivity) {
            return
        }
        val service: com.sg.meldario.impl.HdMainActivity = obj
        // Every parser runs, so a later non-null result overwrites an earlier one.
        for (parser in TheRouter.parserList) {
            try {
                parser.parse<kotlin.String>(
                    "kotlin.String", service, AutowiredItem(
                        "kotlin.String", "intoType", 0, "", "com.sg.meldario.impl.HdMainActivity",
                        "intoType", false, "No desc."
                    )
                )?.let { service.intoType = it }
            } catch (e: Exception) {
                // Parse failures are swallowed so the remaining parsers still run. They are only
                // printed in debug mode.
                if (TheRouter.isDebug) {
                    e.printStackTrace()
                }
            }
        }
    }

}
