/*
 * Declares an empty interface that serves as the lookup key for the Brinelor service in TheRouter.
 */
package com.sg.brinelor.api

interface BrinelorProviderApi
