// Stand-in for the ByteDance AppLog (DataRangers) analytics SDK's id/config observer, which is
// not on Maven Central. The stand-in AppLog only ever calls onIdLoaded, with empty ids.
package com.bytedance.applog

import org.json.JSONObject

interface IDataObserver {
    fun onIdLoaded(did: String, iid: String, ssid: String)

    fun onRemoteIdGet(
        changed: Boolean,
        oldDid: String?,
        newDid: String,
        oldIid: String,
        newIid: String,
        oldSsid: String,
        newSsid: String
    )

    fun onRemoteConfigGet(changed: Boolean, config: JSONObject?)

    fun onAbVidsChange(vids: String, extVids: String)

    fun onRemoteAbConfigGet(changed: Boolean, abConfig: JSONObject)
}
