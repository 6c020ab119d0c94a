/*
 * Routes to the persona screens through TheRouter and looks up the PersonaProviderApi service.
 * Each navigate function builds a request for one route constant, adds the new-task flag and any
 * int extras, then navigates with the given context and callback. The service getter and both
 * properties resolve the implementation again on every access.
 */
package com.sg.obnerio.api

import android.content.Context
import android.content.Intent
import com.sg.obnerio.api.bean.PersonaBean
import com.therouter.TheRouter
import com.therouter.router.interceptor.NavigationCallback

/**
 *人设首页
 */
const val ROUTE_PATH_PERSONA = "https://yt/persona"

/**
 *键盘人设男版首页
 */
const val ROUTE_PATH_KEYBOARD_PERSONA = "https://yt/keyboardPersona"

/**
 *键盘人设女版首页
 */
const val ROUTE_PATH_KEYBOARD_PERSONA_HD = "https://yt/keyboardPersonaHd"

/**
 *人设设置
 */
const val ROUTE_PATH_PERSONA_SETTING = "https://yt/personaSetting"

/**
 * 导航到人设首页
 */
@JvmOverloads
fun navigateToPersonaHomePage(
  context: Context?,
  personaType: Int = 1,
  callback: NavigationCallback? = null,
) {
  // A null context makes the call a no-op, and the callback is not invoked.
  context?.let {
    // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as a service.
    TheRouter.build(ROUTE_PATH_PERSONA)
      .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      .withInt("personaType", personaType)
      .navigation(it, callback)
  }
}

/**
 * 设置性别、生日、性格、职业、爱好
 * personaType    表示本次人设的类型，也就是哪个性别的人设 （1男 2女）
 * personaItemType    表示本次要设置的人设的item的类型 （3性别 4生日 5性格 6职业 7爱好）
 */
@JvmOverloads
fun navigateToPersonaSettingPage(
  context: Context?,
  personaType: Int = 1,
  personaItemType: Int = 3,
  callback: NavigationCallback? = null,
) {
  context?.let {
    // Extras go under the keys personaType and personaItemType, and the item values match the
    // PersonaItemType constants, for example 6 for career.
    TheRouter.build(ROUTE_PATH_PERSONA_SETTING)
      .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      .withInt("personaType", personaType)
      .withInt("personaItemType", personaItemType)
      .navigation(it, callback)
  }
}

/**
 * 键盘自定义人设男版界面
 */
@JvmOverloads
fun navigateToKeyboardPersonaPage(
  context: Context?,
  callback: NavigationCallback? = null,
) {
  // No extras are passed, so the male or female variant is chosen only by the route.
  context?.let {
    TheRouter.build(ROUTE_PATH_KEYBOARD_PERSONA)
      .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      .navigation(it, callback)
  }
}

/**
 * 键盘自定义人设女版界面
 */
@JvmOverloads
fun navigateToHdKeyboardPersonaPage(
  context: Context?,
  callback: NavigationCallback? = null,
) {
  context?.let {
    TheRouter.build(ROUTE_PATH_KEYBOARD_PERSONA_HD)
      .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      .navigation(it, callback)
  }
}

fun getPersonaProviderApi(): PersonaProviderApi? {
  // The nullable return makes callers handle the case where TheRouter has no implementation
  // registered.
  return TheRouter.get(PersonaProviderApi::class.java)
}

/** Property form of [getPersonaProviderApi], as the home and the keyboard call it. */
val personaProviderApi: PersonaProviderApi?
  @JvmName("personaProviderApi") get() = getPersonaProviderApi()

/** Property form of [PersonaProviderApi.getCachePersonaList]. */
val PersonaProviderApi.cachePersonaList: List<PersonaBean> get() = getCachePersonaList()
