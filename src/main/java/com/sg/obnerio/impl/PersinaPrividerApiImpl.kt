/*
 * Implements PersonaProviderApi, registered through TheRouter's ServiceProvider, by delegating to
 * the local persona cache, the gender-based lists in DataUtils and the top-level query and update
 * functions.
 */
package com.sg.obnerio.impl

import com.sg.melberio.api.accountProvider
import com.sg.melberio.api.bean.PersonalInfoBean
import com.sg.melberio.api.getUserGender
import com.sg.obnerio.api.PersonaProviderApi
import com.sg.obnerio.api.bean.PersonaBean
import com.sg.obnerio.impl.cache.PersonaCacheUtils
import com.sg.obnerio.impl.toplevel.queryPersonaTopLevel
import com.sg.obnerio.impl.toplevel.updatePersonaTopLevel
import com.therouter.inject.ServiceProvider

@ServiceProvider(returnType = PersonaProviderApi::class)
class PersinaPrividerApiImpl:PersonaProviderApi {
    /**
     * Returns the same cached selection that the persona screens read and write.
     */
    override fun getCachePersonaList(): List<PersonaBean> {
        return PersonaCacheUtils.getKeyboardPersonas()
    }

    override fun getAllPersonaList(gender: Int): List<PersonaBean> {
       // -1 falls back to the logged-in user's gender; 1 selects the male list
       val personalGender = if (gender==-1){
            accountProvider?.getUserGender()
        }else{
            gender
        }
        // A null gender from a missing account provider is not 1, so it gets the female list, as
        // does any explicit value other than 1.
        return if (personalGender==1){
            DataUtils.keyboardPersonaMan()
        }else{
            DataUtils.keyboardPersonaWoman()
        }
    }

    /**
     * The callback is passed straight through, so its arguments come from queryPersonaTopLevel.
     */
    override suspend fun queryPersona(callBack:(isSuccess: Boolean, data: Any?, msg: String?) -> Unit) {
        return queryPersonaTopLevel(callBack = callBack)
    }

    override suspend fun updatePersona(
        personaType: Int,
        intimacy: String,
        sexMySelf: Int?,
        callBack: (isSuccess: Boolean, data: Any?, msg: String?) -> Unit
    ) {
        // sexMySelf is wrapped in a PersonalInfoBean only when it is given, a null sexMySelf
        // passes null through, and the callback is forwarded unchanged.
        updatePersonaTopLevel(personaType, sexMySelf?.let { PersonalInfoBean(it) }, intimacy, callBack = callBack)
    }

}
