/*
 * Supplies AccountProviderApi instances to TheRouter. interception creates an
 * AccountProviderApiImpl only for an exact AccountProviderApi request with zero parameters, and
 * returns null for anything else. initFlowTask registers no flow tasks, because addFlowTask is
 * empty.
 */
package a

import android.content.Context
import androidx.annotation.Keep
import com.sg.melberio.ach.impl.AccountProviderApiImpl
import com.sg.melberio.api.AccountProviderApi
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor

@Keep
class ServiceProvider__TheRouter__1438339536 : Interceptor {
    override fun initFlowTask(context: Context, digraph: Digraph) {
        addFlowTask(context, digraph)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T? {
        when {
            // The class must match exactly and params must be empty. Passing one argument, or a
            // null clazz, returns null, and each match returns a new object.
            AccountProviderApi::class.java == clazz && params.size == 0 -> {
                return AccountProviderApiImpl() as T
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
