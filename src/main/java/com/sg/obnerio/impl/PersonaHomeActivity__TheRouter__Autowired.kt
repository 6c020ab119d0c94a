/*
 * Copies a routed personaType value into a PersonaHomeActivity by asking each parser in
 * TheRouter.parserList in turn. Objects of any other type are ignored, and an exception from a
 * parser is caught and printed only in debug mode.
 */
package com.sg.obnerio.impl

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem
import kotlin.jvm.JvmStatic

@Keep
object PersonaHomeActivity__TheRouter__Autowired {
    @JvmStatic
    val TAG: String = "Created by devauthor, and KSP Version is 1.3.0."

    @JvmStatic
    val THEROUTER_APT_VERSION: String = "1.3.0"

    @JvmStatic
    fun autowiredInject(obj: Any) {
        if (obj !is PersonaHomeActivity) return;
        for (it in TheRouter.parserList) {
            try {
                // A null result skips to the next parser, and each non-null result overwrites the
                // previous one, so the last parser that returns a value wins.
                val p1 = it.parse<kotlin.Int?>(
                    "kotlin.Int", obj, AutowiredItem(
                        "kotlin.Int", "personaType", 0, "", "com.sg.obnerio.impl.PersonaHomeActivity", "personaType", false, "No desc.",
                    )
                ) ?: continue;
                obj.personaType = p1;
            } catch (e: Exception) {
                if (TheRouter.isDebug) {
                    e.printStackTrace()
                }
            }
        }
    }
}
