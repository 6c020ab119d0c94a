// Stand-in for the ByteDance AppLog (DataRangers) analytics SDK's deep-link/attribution listener,
// which is not on Maven Central. The stand-in AppLog keeps the listener but never calls it, as
// it has no link or attribution data. Both callbacks have empty defaults, so an implementation
// overrides only what it uses.
package com.bytedance.applog.alink

interface IALinkListener {
    fun onALinkData(routingInfo: Map<String, String>?, exception: Exception?) {
    }

    fun onAttributionData(routingInfo: Map<String, String>?, exception: Exception?) {
    }
}
