// Stand-in for the ByteDance AppLog (DataRangers) analytics SDK's attribution helper, which is
// not on Maven Central. init does nothing: no attribution is recorded or sent.
package com.bytedance.applog.attribution

object AttributionHelper {
    @JvmStatic
    fun init() {
    }
}
