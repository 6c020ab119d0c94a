/*
 * Copies router-provided values into LoginActivity's isLauncher and syResult fields.
 * autowiredInject ignores any other object, then asks every parser in TheRouter.parserList for
 * each field in turn, so a later parser's non-null result overwrites an earlier one. A parser
 * exception or a result of the wrong type is caught and printed only in debug, and the field keeps
 * its current value.
 */
package com.sg.melberio.ach.impl.ui

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem

@Keep
object LoginActivity__TheRouter__Autowired {
  @kotlin.jvm.JvmStatic
  val TAG: String = "Created by routerdev, and KSP Version is 1.3.0."

  @kotlin.jvm.JvmStatic
  val THEROUTER_APT_VERSION: String = "1.3.0"

  @kotlin.jvm.JvmStatic
  fun autowiredInject(obj: Any) {
    // Target if instanceof
    if (obj is com.sg.melberio.ach.impl.ui.LoginActivity) {
      // Received object
      val instance: com.sg.melberio.ach.impl.ui.LoginActivity = obj
      // Both fields are tried once per parser. A null result leaves the field untouched, so when
      // no parser supplies a value, isLauncher stays false and syResult stays null.
      for(parser in TheRouter.parserList) {
        // Inject Boolean
        try {
          val _result = parser.parse("kotlin.Boolean", instance, AutowiredItem(
              "kotlin.Boolean",
              "isLauncher",
              0,
              "",
              "com.sg.melberio.ach.impl.ui.LoginActivity",
              "isLauncher",
              false,
              "No desc.",
            )) as Boolean?
          // isLauncher
          if (_result!=null) {
            instance.isLauncher = _result
          }
        } catch (e: Exception) {
          if (TheRouter.isDebug) {
            e.printStackTrace()
          }
        }
        // Inject String
        try {
          val _result = parser.parse("kotlin.String", instance, AutowiredItem(
              "kotlin.String",
              "syResult",
              0,
              "",
              "com.sg.melberio.ach.impl.ui.LoginActivity",
              "syResult",
              false,
              "No desc.",
            )) as String?
          // syResult
          if (_result!=null) {
            instance.syResult = _result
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
