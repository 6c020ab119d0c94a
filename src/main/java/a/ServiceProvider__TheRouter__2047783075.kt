/*
 * Supplies LauncherProviderApi instances to TheRouter. interception returns a new
 * LauncherProviderApiImpl when clazz is LauncherProviderApi and no parameters are passed, and null
 * in every other case. initFlowTask changes nothing, because addFlowTask has an empty body.
 */
package a

import android.content.Context
import androidx.annotation.Keep
import com.sg.welrovan.api.LauncherProviderApi
import com.sg.welrovan.impl.LauncherProviderApiImpl
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor

@Keep
class ServiceProvider__TheRouter__2047783075 : Interceptor {
    override fun initFlowTask(context: Context, digraph: Digraph) {
        addFlowTask(context, digraph)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T? {
        when {
            // Both conditions must hold. A null clazz fails the equality check, and any argument
            // makes params.size nonzero, so each of those returns null.
            LauncherProviderApi::class.java == clazz && params.size == 0 -> {
                return LauncherProviderApiImpl() as T
            }

            else -> {
                return null
            }
        }
    }

    companion object {
        const val FLOW_TASK_JSON = "{}"

        const val TAG = "Created by sampledev, and KSP Version is 1.3.0."

        const val THEROUTER_APT_VERSION = "1.3.0"

        @JvmStatic
        fun addFlowTask(context: Context, digraph: Digraph) {

        }
    }
}
