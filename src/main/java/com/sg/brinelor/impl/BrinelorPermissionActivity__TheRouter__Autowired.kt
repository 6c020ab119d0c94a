/*
 * Copies the permissionType routing parameter into a BrinelorPermissionActivity by asking every
 * parser in TheRouter.parserList for an Int. Non-null results are written in list order, so the
 * last parser that yields one wins. If none does, permissionType keeps its default of 0 and no
 * permission request runs.
 */
package com.sg.brinelor.impl

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem
import kotlin.jvm.JvmStatic

@Keep
object BrinelorPermissionActivity__TheRouter__Autowired {
    @JvmStatic
    val THEROUTER_APT_VERSION: String = "1.3.0"
    @JvmStatic
    val TAG: String = "Created by jdoe, and KSP Version is 1.3.0."

    @JvmStatic
    fun autowiredInject(target: Any) {
        // The smart cast makes this call pick the private overload, not itself.
        if (target is BrinelorPermissionActivity) {
            autowiredInject(target)
        }
    }

    private fun autowiredInject(target: BrinelorPermissionActivity) {
        TheRouter.parserList.forEach { parser ->
            try {
                (
                    parser.parse(
                        "kotlin.Int",
                        target,
                        AutowiredItem(
                            "kotlin.Int",
                            "permissionType",
                            0,
                            "",
                            "com.sg.brinelor.impl.BrinelorPermissionActivity",
                            "permissionType",
                            false,
                            "No desc.",
                        ),
                    ) as Int?
                    )?.run {
                    target.permissionType = this
                }
            } catch (e: Exception) {
                // A parser that throws or returns a non-Int is skipped without stopping the loop;
                // the trace is printed only in debug.
                if (TheRouter.isDebug) {
                    e.printStackTrace()
                }
            }
        }
    }
}
