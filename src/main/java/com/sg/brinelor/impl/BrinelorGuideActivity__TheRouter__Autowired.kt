/*
 * Copies the guideType routing parameter into a BrinelorGuideActivity by asking each of
 * TheRouter's parsers for an Int. Parsers run in list order, so a later non-null result overwrites
 * an earlier one, and a null result leaves the field unchanged.
 */
package com.sg.brinelor.impl

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem
import kotlin.jvm.JvmStatic

@Keep
object BrinelorGuideActivity__TheRouter__Autowired {
    @JvmStatic
    val THEROUTER_APT_VERSION: String = "1.3.0"
    @JvmStatic
    val TAG: String = "Created by jdoe, and KSP Version is 1.3.0."

    @JvmStatic
    fun autowiredInject(target: Any) {
        // Inside this branch target is smart-cast, so the call resolves to the private typed
        // overload rather than recursing; other types are ignored.
        if (target is BrinelorGuideActivity) {
            autowiredInject(target)
        }
    }

    private fun autowiredInject(target: BrinelorGuideActivity) {
        TheRouter.parserList.forEach { parser ->
            try {
                (
                    parser.parse(
                        "kotlin.Int",
                        target,
                        AutowiredItem(
                            "kotlin.Int",
                            "guideType",
                            0,
                            "",
                            "com.sg.brinelor.impl.BrinelorGuideActivity",
                            "guideType",
                            false,
                            "No desc.",
                        ),
                    ) as Int?
                    )?.run {
                    target.guideType = this
                }
            } catch (e: Exception) {
                // A throwing parser, or a result that fails the Int cast, is skipped so the
                // remaining parsers still run.
                if (TheRouter.isDebug) {
                    e.printStackTrace()
                }
            }
        }
    }
}
