/*
 * Two suspend functions read and update persona data through PersonaApi, and each reports its
 * result to a callback as success flag, response bean and error message. ApiManager.safeExecute
 * runs each call and sends it to a success lambda or an error lambda. The query saves the returned
 * myself, honey and intimacy values through accountProvider before calling back. The update builds
 * a JSON body from a PersonalInfoBean and an intimacy value.
 */
package com.sg.obnerio.impl.toplevel

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sg.melberio.api.accountProvider
import com.sg.melberio.api.bean.PersonalInfoBean
import com.sg.melberio.api.getIntimacy
import com.sg.quaroro.api.ApiClient
import com.sg.quaroro.api.ApiManager
import com.sg.obnerio.impl.api.PersonaApi

suspend fun queryPersonaTopLevel(
    callBack:(Boolean,Any?,String?)->Unit
){
    val api = ApiClient.getService(PersonaApi::class.java)
    val call = api.queryPersona()
    // The save runs before the callback, so the callback sees the stored values already updated;
    // if accountProvider is null, the save is skipped but the callback still fires.
    ApiManager.safeExecute(call,{ bean ->
        accountProvider?.saveSelfOrHoneyOrIntimacyPersonaInfo(bean?.myself,bean?.honey,bean?.intimacy)
        callBack.invoke(true,bean,null)
    }, { err ->
        callBack.invoke(false,null,err?.message)
    })
}

/**
 * If personalInfoBean is null, the request carries only "intimacy".
 */
suspend fun updatePersonaTopLevel(
    personaType:Int = 1,
    personalInfoBean: PersonalInfoBean?,
    intimacy:String? = null,
    callBack:(Boolean,Any?,String?)->Unit
){
    val request=JsonObject().also{
        //构造人物类型对应的传参对象
        personalInfoBean?.let{bean->
            JsonObject().also{ personaJsonObject ->
                bean.gender?.let { tmp ->
                    personaJsonObject.addProperty("gender",tmp)
                }
                // Null fields are left out of the JSON rather than sent as JSON null.
                bean.birthday?.let { tmp ->
                    personaJsonObject.addProperty("birthday",tmp)
                }
                // A non-null but empty list still sends an empty array.
                if (bean.personality!= null) {
                    personaJsonObject.add("personality",JsonArray().also {array->
                        bean.personality?.forEach {
                            array.add(it)
                        }
                    })
                }
                if (bean.hobby!= null) {
                    personaJsonObject.add("hobby",JsonArray().also {array->
                        bean.hobby?.forEach {
                            array.add(it)
                        }
                    })
                }
                if (bean.career!= null) {
                    personaJsonObject.add("career",JsonArray().also {array->
                        bean.career?.forEach {
                            array.add(it)
                        }
                    })
                }
            }.let { tmp ->
                val key = when(personaType){
                    1->"myself"
                    else->"honey"
                }
                it.add(key,tmp)
            }
        }

        // A null or empty argument falls back to the stored intimacy, and then to "25" if that is
        // also null.
        val myIntimacy = if(intimacy.isNullOrEmpty()) accountProvider?.getIntimacy() else intimacy
        it.addProperty("intimacy",myIntimacy ?: "25")
    }
    val api = ApiClient.getService(PersonaApi::class.java)
    val call = api.updatePersona(request)
    // Unlike the query, a successful update saves nothing locally.
    ApiManager.safeExecute(call,{ bean ->
        callBack.invoke(true,bean,null)
    }, { err ->
        callBack.invoke(false,null,err?.message)
    })
}
