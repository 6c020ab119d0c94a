/*
 * Supplies HomeProviderApi instances to TheRouter. interception builds a HomeProviderApiImpl only
 * for an exact HomeProviderApi request with an empty params array, and otherwise returns null.
 * initFlowTask adds no flow tasks, since addFlowTask is empty.
 */
package a

import android.content.Context
import androidx.annotation.Keep
import com.sg.meldario.api.HomeProviderApi
import com.sg.meldario.impl.HomeProviderApiImpl
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor

@Keep
class ServiceProvider__TheRouter__1666876350 : Interceptor {
    override fun initFlowTask(context: Context, digraph: Digraph) {
        addFlowTask(context, digraph)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T? {
        when {
            // Example: interception(HomeProviderApi::class.java) returns a new object on every
            // call, while interception(HomeProviderApi::class.java, x) returns null because
            // params.size is 1.
            HomeProviderApi::class.java == clazz && params.size == 0 -> {
                return HomeProviderApiImpl() as T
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
