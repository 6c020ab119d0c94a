/*
 * Supplies VipProviderApi instances to TheRouter. interception returns a new VipProviderApiImpl
 * when asked for VipProviderApi with no parameters, and null otherwise. initFlowTask leaves the
 * digraph untouched, because addFlowTask does nothing.
 */
package a

import android.content.Context
import androidx.annotation.Keep
import com.sg.synerel.api.VipProviderApi
import com.sg.synerel.impl.VipProviderApiImpl
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor

@Keep
class ServiceProvider__TheRouter__1563920928 : Interceptor {
    override fun initFlowTask(context: Context, digraph: Digraph) {
        addFlowTask(context, digraph)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T? {
        when {
            // No instance is cached, so two lookups give two separate objects. A null clazz or any
            // argument leads to the null branch.
            VipProviderApi::class.java == clazz && params.size == 0 -> {
                return VipProviderApiImpl() as T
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
