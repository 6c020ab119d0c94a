// Stand-in for the Chuanglan (Shanyan) one-key login SDK, which is not on Maven Central.
// init always succeeds. Pre-fetching the phone number and getting a login token answer through
// the caller's listener, at once and on the calling thread, with the code and text set here; by
// default both are a failure, so callers take their "one-key login not available" path. A test
// sets them (pre-fetch to CODE_SUCCESS, token to CODE_TOKEN_SUCCESS) to make them succeed.
package com.chuanglan.shanyan_sdk

import android.content.Context
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener
import com.chuanglan.shanyan_sdk.listener.InitListener
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener

class OneKeyLoginManager private constructor() {

    /** Code given to pre-fetch listeners. */
    var resultCode: Int = CODE_NOT_AVAILABLE

    /** Text given to pre-fetch listeners together with [resultCode]. */
    var resultMessage: String = MESSAGE_NOT_AVAILABLE

    /** Code given to login token listeners. */
    var tokenResultCode: Int = CODE_NOT_AVAILABLE

    /** Text given to login token listeners together with [tokenResultCode]. */
    var tokenResultMessage: String = MESSAGE_NOT_AVAILABLE

    fun setActivityLifecycleCallbacksEnable(enable: Boolean) {
    }

    fun init(context: Context, appId: String, listener: InitListener?) {
        listener?.getInitStatus(CODE_SUCCESS, "init success (one-key login stand-in)")
    }

    fun getPhoneInfo(listener: GetPhoneInfoListener?) {
        listener?.getPhoneInfoStatus(resultCode, resultMessage)
    }

    fun loginAuth(listener: LoginAuthListener?) {
        listener?.getToken(tokenResultCode, tokenResultMessage)
    }

    companion object {
        /** The code callers treat as success for init and pre-fetch. */
        const val CODE_SUCCESS = 1022

        /** The code callers treat as success for the login token. */
        const val CODE_TOKEN_SUCCESS = 1000

        /** Default answer: one-key login is not available. */
        const val CODE_NOT_AVAILABLE = -1
        const val MESSAGE_NOT_AVAILABLE = "one-key login not available (stand-in)"

        private val instance = OneKeyLoginManager()

        @JvmStatic
        fun getInstance(): OneKeyLoginManager = instance
    }
}
