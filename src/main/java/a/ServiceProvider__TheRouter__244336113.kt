/*
 * Supplies PersonaProviderApi instances to TheRouter. interception returns a new
 * PersinaPrividerApiImpl only for a PersonaProviderApi request with no parameters, and returns
 * null otherwise. initFlowTask adds nothing to the digraph, since addFlowTask is empty.
 */
package a

import android.content.Context
import androidx.annotation.Keep
import com.sg.obnerio.api.PersonaProviderApi
import com.sg.obnerio.impl.PersinaPrividerApiImpl
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor

@Keep
class ServiceProvider__TheRouter__244336113 : Interceptor {
    override fun initFlowTask(context: Context, digraph: Digraph) {
        addFlowTask(context, digraph)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T? {
        when {
            // Each matching call constructs a fresh instance. A null clazz, another class or a
            // nonempty params array all end in the null branch.
            PersonaProviderApi::class.java == clazz && params.size == 0 -> {
                return PersinaPrividerApiImpl() as T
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
