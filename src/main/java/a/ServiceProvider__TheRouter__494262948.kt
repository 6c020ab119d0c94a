/*
 * Supplies BrinelorProviderApi instances to TheRouter. interception creates a
 * BrinelorProviderApiImpl when clazz equals BrinelorProviderApi and params is empty, and returns
 * null otherwise. initFlowTask leaves the digraph as it is, because addFlowTask does nothing.
 */
package a

import android.content.Context
import androidx.annotation.Keep
import com.sg.brinelor.api.BrinelorProviderApi
import com.sg.brinelor.impl.BrinelorProviderApiImpl
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor

@Keep
class ServiceProvider__TheRouter__494262948 : Interceptor {
    override fun initFlowTask(context: Context, digraph: Digraph) {
        addFlowTask(context, digraph)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T? {
        when {
            // Example: interception(BrinelorProviderApi::class.java) gives a new instance on each
            // call, while passing a null clazz or any argument returns null.
            BrinelorProviderApi::class.java == clazz && params.size == 0 -> {
                return BrinelorProviderApiImpl() as T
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
