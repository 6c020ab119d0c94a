/*
 * Supplies MineProviderApi instances to TheRouter. interception returns a new MineProviderApiImpl
 * only when the request is for MineProviderApi with no parameters, and returns null otherwise.
 * initFlowTask adds nothing to the digraph, because addFlowTask has an empty body.
 */
package a

import android.content.Context
import androidx.annotation.Keep
import com.sg.brivotra.api.MineProviderApi
import com.sg.brivotra.impl.MineProviderApiImpl
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor

@Keep
class ServiceProvider__TheRouter__1144449078 : Interceptor {
    override fun initFlowTask(context: Context, digraph: Digraph) {
        addFlowTask(context, digraph)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T? {
        when {
            // For example, interception(MineProviderApi::class.java) builds a fresh instance on
            // every call. A null clazz or any extra argument falls through to null.
            MineProviderApi::class.java == clazz && params.size == 0 -> {
                return MineProviderApiImpl() as T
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
