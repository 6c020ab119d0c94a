/*
 * Fills SettingsActivity.screenType from router parameters. autowiredInject first checks the
 * object's type. It then asks every parser in TheRouter.parserList to parse a String under two
 * AutowiredItem descriptors and assigns each non-null result. A parse exception is caught, and its
 * stack trace is printed only when TheRouter.isDebug is true.
 */
package com.sg.brivotra.impl

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem

@Keep
public object SettingsActivity__TheRouter__Autowired {
    @JvmStatic
    public val TAG: String = "Created by jdoe, and KSP Version is 1.3.0."

    @JvmStatic
    public val THEROUTER_APT_VERSION: String = "1.3.0"

    @JvmStatic
    public fun autowiredInject(obj: Any) {
        // Any other object type is ignored, so the call does nothing for objects that are not a
        // SettingsActivity.
        if (obj is SettingsActivity) {
            for (parser in TheRouter.parserList) {
                try {
                    (parser.parse("kotlin.String", obj, AutowiredItem("kotlin.String", "", 0, "", "com.sg.brivotra.impl.SettingsActivity", "screenType", false, "")) as kotlin.String?)?.let {
                        obj.screenType = it
                    }
                } catch (e: Exception) {
                    if (TheRouter.isDebug) {
                        e.printStackTrace()
                    }
                }
                // Runs after the first descriptor for the same parser, so a non-null value under
                // the "screen_type" key overwrites the first result. Later parsers in the list
                // overwrite earlier ones too, so the last non-null value wins.
                try {
                    (parser.parse("kotlin.String", obj, AutowiredItem("kotlin.String", "screen_type", 0, "", "com.sg.brivotra.impl.SettingsActivity", "screenType", false, "No desc.")) as kotlin.String?)?.let {
                        obj.screenType = it
                    }
                } catch (e: Exception) {
                    if (TheRouter.isDebug) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
