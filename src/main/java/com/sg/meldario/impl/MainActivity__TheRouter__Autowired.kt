/*
 * Fills MainActivity's intoType property using TheRouter's registered parsers. autowiredInject
 * first checks the object type. It then asks every parser in TheRouter.parserList, in order, to
 * resolve an intoType value of type kotlin.String. Each non-null result overwrites the previous
 * one, so the last parser that returns a value wins.
 */
package com.sg.meldario.impl

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem

@Keep
public object MainActivity__TheRouter__Autowired {
  @JvmStatic
  public val THEROUTER_APT_VERSION: String = "1.3.0"

  @JvmStatic
  public val TAG: String = "Created by jdoe, and KSP Version is 1.3.0."

  @JvmStatic
  public fun autowiredInject(obj: Any) {
    // Any object that is not a MainActivity makes this call a no-op.
    if (obj !is MainActivity) {
      return
    }
    val activity = obj
    for (parser in TheRouter.parserList) {
      try {
        val result: String? =
            parser.parse(
              "kotlin.String",
              activity,
              AutowiredItem(
                "kotlin.String",
                "intoType",
                0,
                "",
                "com.sg.meldario.impl.MainActivity",
                "intoType",
                false,
                "No desc."
              )
            )
        // A null result leaves intoType as it was, so an earlier parser's value or the activity's
        // own default is kept.
        if (result != null) {
          activity.intoType = result
        }
      } catch (e: Exception) {
        if (TheRouter.isDebug) {
          e.printStackTrace()
        }
      }
    }
  }
}
