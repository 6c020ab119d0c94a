// Stand-in for the ByteDance ads conversion (BDConvert) SDK, which is not on Maven Central.
// init does nothing: no conversion event is recorded or sent.
package com.bytedance.ads.convert

import android.app.Activity
import android.content.Context
import com.bytedance.ads.convert.config.BDConvertConfig

object BDConvert {
    @JvmStatic
    @JvmOverloads
    fun init(context: Context, config: BDConvertConfig, activity: Activity? = null) {
    }
}
