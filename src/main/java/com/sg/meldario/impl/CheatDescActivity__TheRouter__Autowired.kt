/*
 * Fills CheatDescActivity.type from route parameters by asking each TheRouter parser for an Int
 * under the key "type". Any non-null result is assigned, so the last parser that returns a value
 * wins. Exceptions are caught per parser and printed only in debug mode.
 */
package com.sg.meldario.impl

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem

@Keep
@Suppress("KotlinConstantConditions")
object CheatDescActivity__TheRouter__Autowired {
    @JvmStatic
    val TAG: String = "Created by routerdev, and KSP Version is 1.3.0."

    @JvmStatic
    val THEROUTER_APT_VERSION: String = "1.3.0"

    @JvmStatic
    fun autowiredInject(obj: Any) {
        // Any object that is not a CheatDescActivity is ignored.
        if (obj !is CheatDescActivity) return

        TheRouter.parserList.forEach { parser ->
            try {
                parser.parse<Int>(
                    "kotlin.Int",
                    obj,
                    AutowiredItem(
                        "kotlin.Int",
                        "type",
                        0,
                        "",
                        "com.sg.meldario.impl.CheatDescActivity",
                        "type",
                        false,
                        "No desc."
                    )
                )?.let {
                    // When every parser returns null, type stays 0, so the activity uses its else
                    // title and list.
                    obj.type = it
                }
            } catch (e: Exception) {
                if (TheRouter.isDebug) {
                    e.printStackTrace()
                }
            }
        }
    }
}
