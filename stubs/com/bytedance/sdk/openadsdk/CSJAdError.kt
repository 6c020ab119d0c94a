// Stand-in for the ByteDance/Pangle (CSJ) ad SDK's load error, which is not on Maven Central.
package com.bytedance.sdk.openadsdk

class CSJAdError(val code: Int, val msg: String?)
