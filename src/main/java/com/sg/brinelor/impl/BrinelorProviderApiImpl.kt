package com.sg.brinelor.impl

import com.sg.brinelor.api.BrinelorProviderApi
import com.therouter.inject.ServiceProvider

/**
 * Registers this class with TheRouter as the BrinelorProviderApi implementation. It adds no
 * members.
 */
@ServiceProvider(returnType = BrinelorProviderApi::class)
class BrinelorProviderApiImpl : BrinelorProviderApi
