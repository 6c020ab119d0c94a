// Stand-in for the XXPermissions runtime-permission library, which is not on Maven Central.
// A permission counts as granted when Android's own ContextCompat.checkSelfPermission says so; a
// request goes through the activity's own permission request (ActivityResultContracts), and the
// permission settings page is the platform's app-details page.
package com.hjq.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.hjq.permissions.permission.base.IPermission
import java.util.concurrent.atomic.AtomicInteger

class XXPermissions private constructor(private val context: Context) {

    private val permissions = mutableListOf<IPermission>()

    fun permission(permission: IPermission): XXPermissions = apply { permissions += permission }

    /**
     * Asks for the permissions; [callback] gets those granted and those denied. The context given
     * to [with] must be a ComponentActivity (the request runs through its result registry).
     */
    fun request(callback: OnPermissionCallback) {
        val requested = permissions.toList()
        val registry = (context as ComponentActivity).activityResultRegistry
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = registry.register(
            "XXPermissions#${requestCount.incrementAndGet()}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            val granted = requested.filter { result[it.getPermissionName()] == true }
            callback.onResult(granted, requested - granted.toSet())
        }
        launcher.launch(requested.map { it.getPermissionName() }.toTypedArray())
    }

    companion object {
        private val requestCount = AtomicInteger()

        @JvmStatic
        fun with(context: Context): XXPermissions = XXPermissions(context)

        /** True when every one of [permissions] is granted. */
        @JvmStatic
        fun isGranted(context: Context, vararg permissions: String): Boolean =
            permissions.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }

        /** Opens this app's page in the system settings, where its permissions are switched. */
        @JvmStatic
        fun startPermissionActivity(activity: Activity, vararg permissions: IPermission) {
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
    }
}
