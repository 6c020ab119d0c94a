package com.sg.melberio.api

import com.therouter.TheRouter

fun getAccountProvider(): AccountProviderApi? = TheRouter.get(AccountProviderApi::class.java)

val accountProvider: AccountProviderApi?
    @JvmName("accountProvider") get() = getAccountProvider()

// Callers use both the property and the getter form of these members.
fun AccountProviderApi.getIntimacy(): String = intimacy
fun AccountProviderApi.getUserInfoLocal() = userInfoLocal
fun AccountProviderApi.getAdChannel(): Pair<Boolean, String?> = adChannel
fun AccountProviderApi.getSelfPersonaInfo() = selfPersonaInfo
fun AccountProviderApi.getHoneyPersonaInfo() = honeyPersonaInfo
fun AccountProviderApi.getUserGender(): Int = userGender
val AccountProviderApi.userToken: String get() = getUserToken()
