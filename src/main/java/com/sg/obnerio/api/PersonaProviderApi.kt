/*
 * Declares the persona service contract: the async query and update calls report through a
 * (success, data, message) callback, while the two list getters return synchronously.
 */
package com.sg.obnerio.api

import com.sg.obnerio.api.bean.PersonaBean

interface PersonaProviderApi {
  /**
   * 查询我的人设
   */
  suspend fun queryPersona(callBack: (Boolean, Any?, String?) -> Unit)

  /**
   * 这个是保存用户在人设设置里操作的数据
   */
  suspend fun updatePersona(
    personaType: Int = 1,
    intimacy: String = 25.toString(),
    sexMySelf: Int? = null,
    callBack: (Boolean, Any?, String?) -> Unit
  )

  /**
   * 获取缓存的数据
   */
  fun getCachePersonaList(): List<PersonaBean>

  /**
   * 获取所有性别的数据
   */
  fun getAllPersonaList(gender: Int = -1): List<PersonaBean>
}
